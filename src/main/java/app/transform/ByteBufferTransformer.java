package app.transform;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.util.ByteBufferUtil;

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
        ByteBuffer srcBuf = ((GifDrawable) resource.get()).getBuffer();
        // The bytes from index 0 to the limit: the buffer's own array when it is writable and
        // exactly covers it, otherwise a copy read through a read-only view, which leaves the
        // source position untouched.
        return new BytesResource(ByteBufferUtil.toBytes(srcBuf));
    }
}
