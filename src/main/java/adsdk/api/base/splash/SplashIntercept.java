package adsdk.api.base.splash;

/**
 * Asked before a splash is opened; false stops it and the splash listeners get code 3.
 */
public interface SplashIntercept {
    boolean allow(String code);
}
