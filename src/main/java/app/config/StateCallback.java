package app.config;

/**
 * 状态回调接口
 */
public interface StateCallback {


    /**
     * 结果回调 onResult
     * @param result 布尔结果
     */
    void onResult(boolean result);
}
