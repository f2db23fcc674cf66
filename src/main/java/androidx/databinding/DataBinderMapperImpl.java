package androidx.databinding;

/**
 * The app's merged binder mapper, which DataBindingUtil loads by this name: it hands each layout
 * on to the app's own mapper, com.cyvator.DataBinderMapperImpl, found by name on first lookup
 * (addMapper takes the package and appends ".DataBinderMapperImpl" itself).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper("com.cyvator");
    }
}
