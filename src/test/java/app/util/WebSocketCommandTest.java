/*
 * Runs the app's WebSocket relay against a MockWebServer that plays the device side. setUp clears
 * the BLE connection, registers for bus events, and queues a WebSocket upgrade whose listener
 * keeps the server-side socket and every text frame. It also points the static relay URL at the
 * server and saves the old value for tearDown to restore. The test connects a session, checks the
 * frame sent on open and one curtain command, then sends a checksummed reply and waits for the
 * MessageEvent and the updated state.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.data.MessageEvent;

import java.net.InetAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import config.AppConstants;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * With no GATT link, commands leave as upper-case hex text on the WebSocket relay (one frame per
 * message), and a reply frame sent back as hex text reaches PacketHandlerImpl, which updates
 * MyApplication and posts its event.
 */
@RunWith(RobolectricTestRunner.class)
public class WebSocketCommandTest {

    private MockWebServer server;
    private MyApplication app;
    /**
     * Filled on other threads and drained with timed polls on the test thread, hence blocking
     * queues rather than plain fields.
     */
    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    private final BlockingQueue<MessageEvent> events = new LinkedBlockingQueue<>();
    /**
     * Written by the server's listener in onOpen and read by the test thread when it sends the
     * reply, hence volatile.
     */
    private volatile WebSocket deviceSide;
    private String savedUrl;

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        app.bleConnection = null;
        EventBus.getDefault().register(this);

        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                deviceSide = webSocket;
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                received.add(text);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Answers the client's close frame so that app.storage.close in tearDown can
                // finish the close handshake.
                webSocket.close(code, reason);
            }
        }));
        savedUrl = AppConstants.webSocketUrl;
        // AppConstants.webSocketUrl is static and outlives this test, which is why the previous
        // value is kept in savedUrl.
        AppConstants.webSocketUrl = "ws://127.0.0.1:" + server.getPort() + "/websocket/";
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        app.storage.close();
        server.shutdown();
        AppConstants.webSocketUrl = savedUrl;
    }

    @Test
    public void commandsAndRepliesTravelAsHexText() throws Exception {
        app.storage.connect("session-1");
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(request);
        // The session id is appended to the configured URL path.
        assertEquals("/websocket/session-1", request.getPath());

        // onOpen asks the gateway for its sub-device list (00 B1 03).
        String first = received.poll(5, TimeUnit.SECONDS);
        // The byte before the 0B04 tail is the XOR of bytes 2 to 28: here 00^B1^03 = B2.
        assertEquals("02CA00B103000000000000000000000000000000000000000000000000B20B04", first);
        assertTrue(app.storage.isConnected());

        BathCommands2.setDeviceLevelByte((byte) 1, 60);
        // Level 60 appears as 0x3C, and the checksum is 08^01^01^3C = 34.
        assertEquals("02CA0801013C0000000000000000000000000000000000000000000000340B04",
                received.poll(5, TimeUnit.SECONDS));

        // The device answers with a curtain state frame: 60 percent, blades at 0x5A.
        byte[] reply = new byte[32];
        reply[0] = 0x02;
        reply[1] = (byte) 0xCA;
        reply[2] = 0x08;
        reply[5] = 60;
        reply[6] = 0x5A;
        int sum = 0;
        // The same XOR checksum the app's frames carry: 0x08^0x3C^0x5A = 0x6E goes into byte 29,
        // ahead of the 0B 04 tail.
        for (int i = 2; i < 29; i++) sum ^= reply[i];
        reply[29] = (byte) sum;
        reply[30] = 0x0B;
        reply[31] = 0x04;
        deviceSide.send(com.elvenia.axentbathbleconnect.control.HexUtils.bytesToHex(reply));

        MessageEvent event = events.poll(5, TimeUnit.SECONDS);
        assertNotNull(event);
        assertEquals("CURTAIN_SYNC", event.getMessage());
        assertEquals(60, app.modeStateSync.getCurtainPercent());
        assertTrue(app.modeStateSync.isCurtainState());
    }
}
