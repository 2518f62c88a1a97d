package app.transform;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

/**
 * 资源转换器接口。
 * 支持对资源进行变换处理。
 */
public interface Transformer {
    /**
     * 转换资源。
     *
     * @param resource 输入的资源
     * @param options 配置参数
     * @return 转换后的资源
     */
    Resource transform(Resource resource, Options options);
}
