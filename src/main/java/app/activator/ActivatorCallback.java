package app.activator;

import com.privivex.smart.model.ActivatorProgress;
import com.privivex.smart.model.IotDevice;

/**
 * 激活监听回调器。
 * 接收激活进度和结果
 */
public interface ActivatorCallback {
    /**
     * 激活进度。
     *
     * @param progress 激活进度回调值。
     */
    void onProgress(ActivatorProgress progress);

    /**
     * 激活成功，返回已绑定的设备。
     *
     * @param device 已绑定的设备。
     */
    void onDeviceFound(IotDevice device);

    /**
     * 激活错误。
     *
     * @param errorCode 错误码。
     */
    void onError(String errorCode);
}
