package app.transform;

import app.load.Options;

import app.engine.Resource;

import app.bytes.ByteArrayResource;

import app.buffer.ByteBufferUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * ByteBuffer 转换器。
 * 负责 ByteBuffer 资源的处理、拷贝和转换。
 */
public final class ByteBufferTransformer implements Transformer {

    /**
     * Shared instance with mode 0, which hands the input resource back unchanged.
     */
    public static final ByteBufferTransformer IDENTITY = new ByteBufferTransformer(0);

    public final int mode;

    public ByteBufferTransformer(int mode) {
        this.mode = mode;
    }

    @Override
    public final Resource transform(Resource resource, Options options) {
        // Mode 0 passes the resource through; every other mode value builds a byte-array copy.
        switch (mode) {
            case 0:
                return resource;
            default:
                return transformByteBuffer(resource, options);
        }
    }

    private Resource transformByteBuffer(Resource resource, Options options) {
        ByteBuffer srcBuf = ((com.bumptech.glide.load.resource.gif.c) resource.get()).a();
        int bufferSize = ByteBufferUtils.bufferSize;
        kotlinx.coroutines.internal.a backingArray;
        // Read-only buffers and buffers without an accessible array always take the copying path
        // below.
        if (!srcBuf.isReadOnly() && srcBuf.hasArray()) {
            byte[] array = srcBuf.array();
            int arrayOffset = srcBuf.arrayOffset();
            int limit = srcBuf.limit();
            backingArray = new kotlinx.coroutines.internal.a(array, arrayOffset, limit);
        } else {
            backingArray = null;
        }
        byte[] copy;
        // 底层数组正好覆盖整个缓冲区时直接复用，否则拷贝一份
        if (backingArray != null && backingArray.a == 0 && backingArray.b == ((byte[]) backingArray.c).length) {
            // The result shares memory with the source buffer, so later writes to that buffer show
            // in it.
            copy = srcBuf.array();
        } else {
            // A read-only view leaves the source position untouched. The copy spans index 0 to
            // limit, so a limit of 10 gives 10 bytes.
            ByteBuffer readOnlyBuf = srcBuf.asReadOnlyBuffer();
            copy = new byte[readOnlyBuf.limit()];
            ((Buffer) readOnlyBuf).position(0);
            readOnlyBuf.get(copy);
        }
        return new ByteArrayResource(copy);
    }
}
