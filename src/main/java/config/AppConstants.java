package config;

/**
 * Server addresses and fixed values shared across the app. apiHost and webSocketUrl are the
 * defaults; MyApplication.loadApiConfig replaces them with the API_HOST / WEBSOCKET_URL
 * preferences when those are set.
 */
public class AppConstants {

    // Cloud REST base URL read by RetrofitClient; must end with "/".
    public static String apiHost = "https://api.suite.example/";

    // WebSocket relay prefix read by WebSocketClient; the session is appended to it.
    public static String webSocketUrl = "wss://ws.suite.example/websocket/";

    // Last password typed into the maintenance dialog.
    public static String maintainPassword = "";

    /**
     * Plain text kept as written, dashes included.
     */
    public static String servicePhone = "400-555-0100";

    // BLE transparent UART service of the bathroom devices and its notify (TX) and write (RX)
    // characteristics. Upper case, as BleConnectionManager upper-cases the discovered UUIDs.
    public static String[] transparentServiceUuids = {"49535343-FE7D-4AE5-8FA9-9FAFD205E455"};
    /**
     * Replies from the device arrive as notifications on this characteristic. The UUID must match
     * the discovered one exactly, so keep it upper case like the service UUID.
     */
    public static String[] txCharUuids = {"49535343-1E4D-4BD9-BA61-23C647249616"};
    /**
     * Frames to the device are written here in chunks of at most mtuPayload bytes, with
     * writeDelayMs between chunks. A 45-byte frame goes out as 20 + 20 + 5.
     */
    public static String[] rxCharUuids = {"49535343-8841-43F4-A8D4-ECBE34729BB3"};

    // Bytes per characteristic write: the default ATT MTU of 23 less its 3-byte header, until
    // onMtuChanged stores the negotiated value.
    public static int mtuPayload = 20;

    // Pause before each further chunk of a write longer than mtuPayload.
    public static long writeDelayMs = 20L;

    // Time after an acknowledged write within which a reply must arrive.
    public static long writeTimeoutMs = 3000L;

    // Six payload bytes per nozzle position (toilet frame 0x39 0x04), indexed by list position.
    public static byte[][] nozzlePositionData = {
            {1, 0, 0, 0, 0, 0},
            {2, 0, 0, 0, 0, 0},
            {3, 0, 0, 0, 0, 0},
            {4, 0, 0, 0, 0, 0},
            {5, 0, 0, 0, 0, 0}
    };

    // Six payload bytes per water pressure level (toilet frame 0x39 0x06), indexed by list position.
    public static byte[][] waterPressureData = {
            {1, 0, 0, 0, 0, 0},
            {2, 0, 0, 0, 0, 0},
            {3, 0, 0, 0, 0, 0},
            {4, 0, 0, 0, 0, 0},
            {5, 0, 0, 0, 0, 0}
    };
}
