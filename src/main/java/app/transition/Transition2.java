/*
 * Contract for building animators when a view appears in or disappears from a root ViewGroup;
 * either method may return null.
 */
package app.transition;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Transition2 {

    @Nullable
    public Animator createAppearAnimator(@NonNull ViewGroup rootView, @NonNull View view);

    @Nullable
    public Animator createDisappearAnimator(@NonNull ViewGroup rootView, @NonNull View view);

}
