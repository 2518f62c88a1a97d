package androidx.databinding;

/**
 * DataBindingUtil creates this class by name. It registers the app's mapper, whose dependencies
 * bring in the lib mapper and the base adapters mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.q71.q71camera.DataBinderMapperImpl());
  }
}
