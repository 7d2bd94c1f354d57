package com.elvenia.axentbathbleconnect.control;

/**
 * Listener interface with a no-op default implementation.
 */
public interface BleListener {
    /**
     * Implements no methods, so BleListener declares none it must supply.
     */
    class NoOpBleListener implements BleListener {
    }
}
