package app.sdk.common.support.components.cutout.base;

/**
 * Base of the vendor and platform cutout implementations.
 */
public abstract class CutoutImplBase implements CutoutImpl {
}
