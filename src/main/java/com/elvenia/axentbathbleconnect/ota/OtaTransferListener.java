/*
 * Callbacks through which the BLE link reports OTA events to the update logic: block writes,
 * received block data, receive errors, retries and device replies.
 */
package com.elvenia.axentbathbleconnect.ota;

public interface OtaTransferListener {
    void onInfo(String msg);
    void onTransferAborted();
    void onReadyToWrite(String message);
    void onBlockWritten();
    void onDataReceived(byte[] mcuBlock, boolean lastBlock);
    void onReceiveError(byte[] data);
    void onRetryBlock();
    void onAck(String msg);
    void onReset(String msg);
}
