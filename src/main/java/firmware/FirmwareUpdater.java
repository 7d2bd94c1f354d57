package firmware;

/**
 * Events of the YMODEM text transfer, raised by PacketHandler.onFirmwareFrame from the device's
 * replies; implementations may be called off the UI thread.
 */
public interface FirmwareUpdater {
    /** The bootloader waits for the file ("Waiting for the file" or "C" after the menu). */
    void onWaitingForFile();

    /** The device acknowledged the last frame (06) or asks for the next one (43). */
    void onResponse(String response);

    /** The device reported the download as complete after the finish frame. */
    void onTransferComplete();

    /** The device ended the session (CAN CAN). */
    void onCancelled();
}
