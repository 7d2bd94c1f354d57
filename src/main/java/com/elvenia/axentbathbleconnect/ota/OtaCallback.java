/*
 * Listener for an update run: called at start, with progress values, and at finish.
 */
package com.elvenia.axentbathbleconnect.ota;

public interface OtaCallback {
    void onStart();

    void onProgress(int progress);

    void onFinish();
}
