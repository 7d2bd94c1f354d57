package otamodel;

import java.util.UUID;

/**
 * What an OtaController session sends and where: the OTA service and characteristic, the image,
 * and the number of image bytes per packet.
 */
public class OtaSessionConfig {
    private UUID serviceUuid;
    private UUID characteristicUuid;
    private byte[] firmwareData;
    /**
     * With 16 image bytes each data write is 20 bytes, the payload limit under the default ATT MTU
     * of 23.
     */
    private int packetSize = 16;

    public UUID getServiceUuid() {
        return serviceUuid;
    }

    public void setServiceUuid(UUID serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public UUID getCharacteristicUuid() {
        return characteristicUuid;
    }

    public void setCharacteristicUuid(UUID characteristicUuid) {
        this.characteristicUuid = characteristicUuid;
    }

    public byte[] getFirmwareData() {
        return firmwareData;
    }

    /**
     * Stored as given, not copied; changing the array during a session changes what is sent.
     */
    public void setFirmwareData(byte[] firmwareData) {
        this.firmwareData = firmwareData;
    }

    public int getPacketSize() {
        return packetSize;
    }

    public void setPacketSize(int packetSize) {
        this.packetSize = packetSize;
    }
}
