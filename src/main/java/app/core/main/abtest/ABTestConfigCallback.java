/*
 * Receives the A/B test config once loading finishes, whether it came from cache or from the
 * network.
 */
package app.core.main.abtest;

import ran6.nlpsw5.sspsilkvejv.ab.ABTestConfig;

public interface ABTestConfigCallback {
    /**
     * 配置加载完成回调
     */
    void onConfigLoaded(ABTestConfig config);
}
