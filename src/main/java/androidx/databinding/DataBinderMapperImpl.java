package androidx.databinding;

/**
 * The root mapper that the data-binding compiler generates for an app and that
 * {@link DataBindingUtil} loads: it hands each lookup to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zensato.apps.humandroid.DataBinderMapperImpl());
  }
}
