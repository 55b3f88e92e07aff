package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by this exact name (normally generated): it joins
 * the mappers of the modules that have binding classes.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.privolia.ciguo.DataBinderMapperImpl());
    addMapper(new com.tormevex.base.DataBinderMapperImpl());
  }
}
