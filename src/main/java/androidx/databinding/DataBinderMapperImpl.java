package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil instantiates: the app's mapper, which brings in its
 * dependencies (the base adapters and the library module) through collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.solnobex.android.asmr.DataBinderMapperImpl());
  }
}
