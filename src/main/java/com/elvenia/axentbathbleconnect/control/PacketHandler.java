/*
 * Callbacks through which BleDataProcessor hands off data: raw notifications on the
 * signal-level-4, OTA and firmware paths, and decoded frames sorted by header and command bytes.
 */
package com.elvenia.axentbathbleconnect.control;

import com.elvenia.axentbathbleconnect.ota.OtaCallback;
import com.elvenia.axentbathbleconnect.ota.OtaTransferListener;

import firmware.FirmwareUpdater;

public interface PacketHandler {
    void onFrameReceived(byte[] hexData);
    void onStatusFrame( byte[] hexData);
    void onErrorFrame(byte[] hexData);
    void onDataFrame(byte[] hexData, String receivedData);
    void onFirmwareFrame(String strValue, String hexValue, byte [] firmware,FirmwareUpdater listener);

    void onTimerFrame(byte[] hexData);
    /**
     * BleDataProcessor calls this for each 02 0E ... 0F 04 frame after any subtype callback, so an
     * implementation may see a frame twice.
     */
    void onAckFrame(byte[] hexData);
    void onSettingFrame(byte[] hexData);
    void onDeviceInfoFrame(byte[] hexData);
    void onSensorFrame(byte[] hexData);
    void onOtaFrame(String strValue, String hexValue, byte [] firmware,OtaTransferListener listener);
    void onFrameWithDevice(String hexValue, byte[] value, OtaCallback callback);
}
