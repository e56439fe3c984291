package androidx.databinding;

/** DataBindingUtil's static initialiser instantiates this class; AGP generates it. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.ui.binding.DataBinderMapperImpl());
    }
}
