package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name; a build with the data binding compiler
 * would generate it. It merges the app's own mapper, which brings the adapters' mapper with it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.binding.ActivityBinderMapper());
    }
}
