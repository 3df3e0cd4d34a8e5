package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil loads by name, as the data-binding compiler writes it for
 * the app: it hands each lookup to the app's mapper and the mappers that one depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.belberio.evrotix.DataBinderMapperImpl());
  }
}
