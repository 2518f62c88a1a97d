package app.loader;

/** Loads a model (a resource id or uri) as data. */
public interface ResourceLoader {
}
