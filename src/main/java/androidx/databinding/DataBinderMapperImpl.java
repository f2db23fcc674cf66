package androidx.databinding;

/**
 * The app's merged binder mapper, which DataBindingUtil loads by this name: it hands each layout
 * on to the app's own mapper, com.cyvator.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.cyvator.DataBinderMapperImpl());
    }
}
