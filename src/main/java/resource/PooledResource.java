package resource;

/** A pooled, lockable wrapper of a loaded resource; filled when taken from the pool. */
public final class PooledResource {

    public Object resource;

    public boolean locked;
}
