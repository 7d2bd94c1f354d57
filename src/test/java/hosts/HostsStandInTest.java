package hosts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The cloud and OTA stand-ins answer from their state, on plain HTTP clients. */
public class HostsStandInTest {

    private final OkHttpClient client = new OkHttpClient();
    private CloudState state;
    private CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        state = new CloudState();
        cloud = CloudServer.start(state);
    }

    @After
    public void tearDown() throws Exception {
        cloud.stop();
    }

    private JsonObject call(String method, String path, String token) throws Exception {
        // apiHost() is joined straight to the path, as in the unauthorised request below, so the
        // leading slash is dropped.
        Request.Builder b = new Request.Builder().url(cloud.apiHost() + path.substring(1)).header("Authorization", token);
        // OkHttp needs a body for POST and rejects one on GET, so every method other than GET gets
        // an empty body.
        b.method(method, method.equals("GET") ? null : RequestBody.create(new byte[0], null));
        try (Response r = client.newCall(b.build()).execute()) {
            // The HTTP status is 200 even when the JSON code reports an error, such as a wrong SMS
            // code.
            assertEquals(200, r.code());
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    @Test
    public void smsLoginSeesTheSeededBathroomsAndTalksToTheGateway() throws Exception {
        state.seedReturningUser("13800000001", "Ann", "Home", "GW-1", "AA:BB:CC:DD:EE:01", "BATH_GW1", "Guest",
                "Hello", "Welcome");
        // The attached device answers each hex frame with its first two bytes replaced by 02 CF.
        cloud.attachDevice("GW-1", hex -> Collections.singletonList("02CF" + hex.substring(4)));

        assertEquals(200, call("GET", "/user/captcha/new?phone=13800000001&type=login&verifyCode=ok", "").get("code").getAsInt());
        assertEquals(CloudServer.WRONG_SMS_CODE, call("POST", "/user/login?phone=13800000001&captcha=000000x", "").get("code").getAsInt());
        // The code created by the captcha request is read straight from the state instead of from
        // an SMS.
        String code = state.smsCode("13800000001", "login");
        JsonObject login = call("POST", "/user/login?phone=13800000001&captcha=" + code, "").getAsJsonObject("data");
        String token = login.get("token").getAsString();
        assertEquals(2, login.getAsJsonArray("bathrooms").size());

        // An unknown token is refused with HTTP 401.
        try (Response r = client.newCall(new Request.Builder().url(cloud.apiHost() + "suite/bathroom/list")
                .header("Authorization", "nobody").build()).execute()) {
            assertEquals(401, r.code());
        }
        JsonObject room = call("GET", "/suite/bathroom/list", token).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("BATH_GW1", room.getAsJsonObject("suitDevice").get("bleName").getAsString());
        assertEquals(1, call("GET", "/user/push/all?offset=0&limit=10", token).getAsJsonArray("data").size());

        String session = call("GET", "/session?deviceName=GW-1", token).getAsJsonObject("data").get("session").getAsString();
        BlockingQueue<String> in = new ArrayBlockingQueue<>(4);
        WebSocket ws = client.newWebSocket(new Request.Builder().url(cloud.webSocketUrl() + session).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                in.add(text);
            }
        });
        // 00 B1 03 followed by 29 zero bytes makes a full 32-byte frame of 64 hex characters.
        String frame = "00B103" + String.join("", Collections.nCopies(29, "00"));
        ws.send(frame);
        // poll waits up to five seconds and returns null on timeout, which fails the comparison.
        assertEquals("02CF" + frame.substring(4), in.poll(5, TimeUnit.SECONDS));
        // Code 1000 is a normal WebSocket close.
        ws.close(1000, "End of connection");

        call("POST", "/suite/device/towel/params/update?towelTemperature=45&towelHeatTime=2", token);
        assertEquals(45, call("GET", "/suite/device/towel/params", token).getAsJsonObject("data").get("towelTemperature").getAsInt());
    }

    @Test
    public void otaHostsAnswerOverHttpsByTheirNames() throws Exception {
        OtaServer ota = OtaServer.start();
        // The https proxy properties are saved before installJvmRouting and restored in the
        // finally block, whatever the routing set.
        String proxyHost = System.getProperty("https.proxyHost");
        String proxyPort = System.getProperty("https.proxyPort");
        try {
            ota.installJvmRouting();
            OtaServer.Release r = ota.publish("620000021001", "620000021002", "MAIN", 1, "fix", "main.bin",
                    "firmware".getBytes(StandardCharsets.UTF_8));
            JsonObject update = get("https://ota.firmware.example/software/update?code=620000021001&lang=en");
            // The test expects code 3000 for a code that has a published release.
            assertEquals(3000, update.get("code").getAsInt());
            JsonObject data = update.getAsJsonObject("data");
            assertEquals(r.fileHash(), data.get("fileHash").getAsString());
            // The download link is fetched with barCode and flag parameters and must return the
            // published bytes.
            HttpURLConnection c = (HttpURLConnection) new URL(data.get("download_link").getAsString() + "?barCode=t&flag=0").openConnection();
            try (InputStream s = c.getInputStream()) {
                assertEquals("firmware", new String(s.readAllBytes(), StandardCharsets.UTF_8));
            }
            // An unknown code lists no software.
            assertEquals(0, get("https://ota.vendor.example/software/byCode?code=none&state=Published")
                    .getAsJsonObject("data").getAsJsonArray("software").size());
        } finally {
            ota.stop();
            restore("https.proxyHost", proxyHost);
            restore("https.proxyPort", proxyPort);
        }
    }

    private static void restore(String name, String value) {
        // A null value means the property was unset before, so it is cleared, because
        // System.setProperty rejects null.
        if (value == null) {
            System.clearProperty(name);
        } else {
            System.setProperty(name, value);
        }
    }

    private static JsonObject get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream s = c.getInputStream()) {
            assertNotNull(s);
            String body = new String(s.readAllBytes(), StandardCharsets.UTF_8);
            // The body is used as the assertion message, so a non-JSON answer shows what came
            // back.
            assertTrue(body, body.startsWith("{"));
            return JsonParser.parseString(body).getAsJsonObject();
        }
    }
}
