/*
 * Creates the shared buffer pools once, when the class is loaded. Each size is read through
 * ConfigProperties.getInt, which is passed 4096, 2048 and 1024 alongside the property names.
 */
package unnamed;

public abstract class BufferPools {
    public static final int BUFFER_SIZE;
    public static final SizedBufferPool BUFFER_POOL;
    public static final ObjectBufferPool BUFFER_OBJECT_POOL;
    public static final SharedPool SHARED_POOL;

    static {
        int bufferSize = ConfigProperties.getInt(4096, "BufferSize");
        BUFFER_SIZE = bufferSize;
        // Every buffer in this pool uses the same size that is published as BUFFER_SIZE.
        BUFFER_POOL = new SizedBufferPool(ConfigProperties.getInt(2048, "BufferPoolSize"), bufferSize);
        BUFFER_OBJECT_POOL = new ObjectBufferPool(ConfigProperties.getInt(1024, "BufferObjectPoolSize"));
        SHARED_POOL = new SharedPool();
    }
}
