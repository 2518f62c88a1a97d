package app.loader;

import java.util.HashMap;

/** The loaders registered by model and data class. */
public class ModelRegistry {
    public final HashMap<String, ResourceLoader> loaders = new HashMap<>();

    public ResourceLoader build(Class modelClass, Class dataClass) {
        return loaders.get(modelClass.getName() + "->" + dataClass.getName());
    }
}
