/*
 * Implements BleConnection over a WebSocket. connect opens an OkHttp socket to
 * AppConstants.webSocketUrl plus the address. A nested listener tracks the connected flag,
 * broadcasts connect and disconnect intents, and reassembles incoming hex text into 64-character
 * frames. Completed frames are decoded to bytes and routed by their header and tail bytes to
 * PacketHandler callbacks. Outgoing text is sent only while connected is true.
 */
package app.util;

import android.content.Intent;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.control.BleConnectionManager;
import com.elvenia.axentbathbleconnect.control.HexUtils;
import com.elvenia.axentbathbleconnect.control.PacketHandler;
import com.elvenia.axentbathbleconnect.ctl.PacketHandlerImpl;

import connection.BleConnection;
import config.AppConstants;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebSocketClient implements BleConnection {

    public static String TAG="l0";


    public OkHttpClient client;
    public WebSocket webSocket;
    public boolean connected = false;

    public WebSocketClient() {

    }

    @Override
    public boolean isConnected() {

        return connected;
    }

    /**
     * Messages sent before onOpen, or after close or failure, are dropped without error or
     * queueing.
     */
    @Override
    public void sendMessage(String message) {
        MyApplication myApplication= MyApplication.getInstance();
        String macAddress= myApplication.bleAddress;

        LogUtil.logDebug(TAG,"sendMessage toiletAddress="+macAddress);

        if (webSocket != null && isConnected()) {
            webSocket.send(message);

            LogUtil.logDebug(TAG,"sendMessage="+message);
        }
    }

    /**
     * Returns before the socket is open; the outcome arrives later through onOpen or onFailure.
     * The address is appended to the base URL with no separator added.
     */
    @Override
    public void connect(String address) {

        client = new OkHttpClient();
        String path= AppConstants.webSocketUrl+address;

        LogUtil.logDebug(TAG,"path="+path);

        Request request = new Request.Builder().url(path).build();
        webSocket = client.newWebSocket(request, new WebSocketEventListener());
    }

    @Override
    public void close() {

        if (webSocket!=null){
            // The socket takes no more messages once closing starts; onClosed comes later.
            connected = false;
            webSocket.close(1000,"End of connection");
        }
    }


    /**
     * Holds hex text across onMessage calls until a frame completes. It is cleared when a frame
     * prefix arrives, when it already holds 64 chars, and after a frame is decoded.
     */
    public StringBuffer receiveBuffer = new StringBuffer();

    public PacketHandler dataHandler = new PacketHandlerImpl();

    public class WebSocketEventListener extends WebSocketListener{

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            LogUtil.logDebug(getTag(),"onOpen");
            // connected is set before the broadcast and the device-info request, so anything they
            // trigger already sees isConnected() as true.
            connected = true;
            Intent intent=new Intent("websocket_connected");
            MyApplication.getInstance().getApplicationContext().sendBroadcast(intent);

            BathCommands2.requestDeviceInfoOnline(false);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            LogUtil.logDebug(getTag(),"onClosed");
            connected = false;
            Intent intent=new Intent("websocket_disconnected");
            MyApplication.getInstance().getApplicationContext().sendBroadcast(intent);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            LogUtil.logDebug(getTag(),"onFailure");
            // Failure sends the same disconnected broadcast as onClosed, so receivers cannot tell
            // the two apart.
            Intent intent=new Intent("websocket_disconnected");
            MyApplication.getInstance().getApplicationContext().sendBroadcast(intent);

            connected = false;
        }

        // Collects hex fragments until a full 64-char frame ending in 0F04 or 0B04 is buffered
        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            // A text starting with one of these prefixes begins a new frame, so any partial data
            // still buffered is discarded first.
            if (text!=null && (text.startsWith("020E") || text.startsWith("020F")|| text.startsWith("029A")|| text.startsWith("029F")|| text.startsWith("020A"))) {
                int length = receiveBuffer.length();
                receiveBuffer.delete(0, length);
            }

            // A buffer already at 64 chars holds a frame that never completed; it is dropped
            // rather than joined to the new data.
            if (receiveBuffer.length() >= 64) {

                int length = receiveBuffer.length();
                receiveBuffer.delete(0, length);
            }

            receiveBuffer.append(text);
            // Caps the buffer at 64 chars, the hex length of a 32-byte frame; anything beyond that
            // in a fragment is lost.
            if (receiveBuffer.length() > 64) {
                int length = receiveBuffer.length();

                receiveBuffer = receiveBuffer.delete(64, length);
            }
            LogUtil.logInfo(getTag(),"readData="+ receiveBuffer);
            int endIndex = receiveBuffer.lastIndexOf("0F04");
            int endIndex2 = receiveBuffer.lastIndexOf("0B04");

            // lastIndexOf equal to length-4 means the buffer ends with that marker. A 3-char
            // buffer also passes, because -1 equals 3-4, but the length check below rejects it.
            if (endIndex == receiveBuffer.length() - 4|| endIndex2==receiveBuffer.length()-4) {

                // An early terminator leaves the buffer as it is. Later fragments are appended,
                // and a frame is accepted only when the buffer ends in a marker at exactly 64
                // chars.
                if (receiveBuffer.length() != 64) {
                    return;
                }
                LogUtil.logDebug(getTag(),"read data111-" + receiveBuffer.toString());

                String hexStr1 = receiveBuffer.toString();
                int length1 = receiveBuffer.length();
                receiveBuffer.delete(0, length1);// clear buffer



                byte[] bytes = HexUtils.hexToBytes(hexStr1);

                LogUtil.logInfo(getTag(),"buf len=" + bytes.length);

                // For frames starting 02 0E and ending 0F 04, onFrameReceived and onAckFrame run
                // for every frame, and bytes 3 and 4 choose at most one typed callback between
                // them. For example, bytes[3]=0x3f with bytes[4]=0x14 goes to onDataFrame together
                // with the hex text.
                if (bytes[0]==(byte)0x02 && (bytes[1] & 0xff) == (byte)0x0e && (bytes[bytes.length - 2] & 0xff)==0x0f && (bytes[bytes.length-1] & 0xff)==0x04){
                    dataHandler.onFrameReceived(bytes);
                    if (bytes[3] == (byte) 0x3f && (bytes[4] == (byte) 0x12 || bytes[4] == (byte) 0x14 || bytes[4] == (byte) 0x16)){
                        dataHandler.onDataFrame(bytes, hexStr1);
                    }else if (bytes[3] == (byte) 0x37 && ((bytes[4] >= (byte) 0x03 && bytes[4] <= (byte) 0x06) ||
                            (bytes[4] >= (byte) 0x0B && bytes[4] <= (byte) 0x12))){
                        dataHandler.onSettingFrame(bytes);
                    }else if (bytes[3] == (byte) 0x3f && (bytes[4] == (byte) 0x00 || bytes[4] == (byte) 0x01)){
                        dataHandler.onStatusFrame(bytes);
                    }else if (bytes[3] == (byte) 0x17 || bytes[3] == (byte) 0x97){
                        dataHandler.onStatusFrame(bytes);
                    }else if (bytes[3] == (byte) 0x1f && bytes[4] == (byte) 0x33){
                        dataHandler.onTimerFrame(bytes);
                    }
                    dataHandler.onAckFrame(bytes);
                    return;
                }

                if (bytes[0]==(byte)0x02 && (bytes[1] & 0xff) == (byte)0x0e && (bytes[bytes.length - 2] & 0xff)==0x0f && (bytes[bytes.length-1] & 0xff)==0x04){
                    if (bytes[2] == (byte) 0x30 && bytes[3] == (byte) 0x30 && bytes[4] == (byte) 0x00) {
                        dataHandler.onAckFrame(bytes);
                        return;
                    }
                }

                // Frames 02 CF or 02 CA with tail 0F 04 or 0B 04 reach onErrorFrame only when the
                // BLE manager is missing or not ready, or byte 3 is 0xb1. Otherwise they are
                // consumed without a callback.
                if (bytes[0]==(byte)0x02 && (bytes[1] == (byte)0xcf || bytes[1] == (byte)0xca ) &&
                        (bytes[bytes.length-2] == (byte)0x0f || bytes[bytes.length-2] == (byte)0x0b) && bytes[bytes.length-1] == (byte)0x04){

                    BleConnectionManager bleConnectionManager = MyApplication.getInstance().bleConnection;
                    if (bleConnectionManager == null || !bleConnectionManager.isReady() || bytes[3] == (byte)0xb1){
                        dataHandler.onErrorFrame(bytes);
                    }
                    return;
                }

                // 02 3A frames ending 0B 04 go to onDeviceInfoFrame. A decoded frame that matches
                // none of these patterns is dropped.
                if (bytes[0]==(byte)0x02 && (bytes[1] == (byte)0x3a) &&
                        (bytes[bytes.length - 2] == (byte)0x0b) && bytes[bytes.length-1] == (byte)0x04){

                    dataHandler.onDeviceInfoFrame(bytes);
                    return;
                }
                return;
            }
        }

    }

    public static String getTag(){

        return TAG;
    }

}
