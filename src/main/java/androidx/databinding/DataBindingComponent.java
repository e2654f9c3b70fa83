package androidx.databinding;

/**
 * The component that the data-binding compiler generates for the app. No layout of the app uses a
 * binding adapter with an instance method, so it declares no getters.
 */
public interface DataBindingComponent {
}
