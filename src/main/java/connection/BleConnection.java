package connection;

/**
 * A link that carries device frames as hex text when no GATT connection is up (the WebSocket
 * relay). send, enqueue and sendString all hand one frame's text to sendMessage; isAvailable and
 * isActive report isConnected.
 */
public interface BleConnection {

    boolean isConnected();

    void sendMessage(String message);

    void connect(String address);

    void close();

    /**
     * The defaults add nothing: each is one more name for sendMessage or isConnected, so an
     * implementation supplies only the four abstract methods.
     */
    default void send(String message) {
        sendMessage(message);
    }

    default void enqueue(String message) {
        sendMessage(message);
    }

    default void sendString(String message) {
        sendMessage(message);
    }

    default boolean isAvailable() {
        return isConnected();
    }

    default boolean isActive() {
        return isConnected();
    }
}
