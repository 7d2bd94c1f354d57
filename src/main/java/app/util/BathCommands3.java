/*
 * Builds 32-byte command packets through ProtocolUtil2 and hands them to the application's
 * sendBytes; each method is a one-shot send that keeps no state.
 */
package app.util;

import com.elvenia.axentbathbleconnect.MyApplication;

public abstract class BathCommands3 {
    
    public static  void sendSetting(int sub, int data1) {
        byte[] packet = ProtocolUtil2.buildPacket((byte)sub, (byte) 0xbb, (byte)data1);
        MyApplication.getInstance().sendBytes(packet);
    }

    public static void sendModeCommand(int mode) {
        byte[] packet = ProtocolUtil2.buildPacket((byte)0, (byte) 0xfe, (byte)1);
        // Overwriting byte 5 after the packet is built invalidates the checksum already stored at
        // byte 29, so it has to be recomputed before sending.
        packet[5] = (byte)mode;
        packet[29] = (byte) ProtocolUtil2.checksum(packet);

        MyApplication myApplication = MyApplication.getInstance();
        myApplication.sendBytes(packet);
    }

    public static void sendQuery() {
        byte[] packet = ProtocolUtil2.buildPacket((byte)0, (byte) 0xfe, (byte)0);
        MyApplication myApplication = MyApplication.getInstance();
        myApplication.sendBytes(packet);
    }


}
