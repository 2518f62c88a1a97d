/*
 * Immutable record that pairs a data class and a resource class with the Transformer to apply to
 * them; all three fields are final and set only in the constructor.
 */
package app.transform;

/**
 * 转换器注册条目。
 * 将数据类、资源类和转换器三者组合。
 */
public final class TransformEntry {
    public final Class<?> dataClass;
    public final Class<?> resourceClass;
    public final Transformer transformer;

    public TransformEntry(Class<?> dataClass, Class<?> resourceClass,
            Transformer transformer) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.transformer = transformer;
    }
}
