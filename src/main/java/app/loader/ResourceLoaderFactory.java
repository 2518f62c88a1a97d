package app.loader;

/** Builds a ResourceLoader, using the registry for loaders it delegates to. */
public interface ResourceLoaderFactory {
    ResourceLoader createResourceLoader(ModelRegistry registry);
}
