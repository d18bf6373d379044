package androidx.databinding;

/**
 * Root mapper DataBindingUtil instantiates; it hands every lookup to the app's mapper and, through
 * its dependencies, to the adapters library's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.garvimex.logger_android.DataBinderMapperImpl());
  }
}
