// Stands in for the cloud's link to a bathroom gateway: the device stand-in implements it, and
// CloudServer relays each WebSocket frame from the app through it.
package hosts;

import java.util.List;

public interface DeviceLink {

    /**
     * One frame from the app, as the upper-case hex text of its 32 bytes. Returns the hex frames
     * the device answers with, in order; an empty list when it does not answer.
     */
    List<String> onFrame(String hex);
}
