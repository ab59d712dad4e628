package androidx.databinding;

import app.databinding.LayoutBinderMapper;

/**
 * The mapper that DataBindingUtil loads by this name: the data-binding compiler would generate it
 * for the app, adding the app's own layout mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new LayoutBinderMapper());
    }
}
