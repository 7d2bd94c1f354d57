package sync;

/**
 * Monitor object that asset reads synchronize on.
 */
public final class AssetLock {
}
