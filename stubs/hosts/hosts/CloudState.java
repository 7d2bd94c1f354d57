// Stands in for the cloud service's data store: accounts and their tokens, bathrooms with their
// panels, shares, sub-users, personal scenes, schedules, messages and saved device parameters,
// all in memory. CloudServer answers the app from it; starts and tests seed it through its
// public methods.
package hosts;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class CloudState {

    public static class Account {
        public int userId;
        public String phone, nickname = "", avatar = "", wxOpenId;
        public byte[] avatarImage;
        /** Saved device parameters by kind ("shower", "mirror1", ...), each a name → value map. */
        public final Map<String, Map<String, Object>> params = new HashMap<>();
    }

    public static class Device {
        public int deviceId, deviceType;
        public String deviceName, macAddress, bleName;
        /** Sub-devices bound to this gateway: type as two hex digits → MAC ("" when not known). */
        public final Map<String, String> subDevices = new LinkedHashMap<>();
    }

    public static class Bathroom {
        public int roomId, ownerId;
        public String name;
        public Device device;
        /** Users who joined through the share QR code. */
        public final Set<Integer> members = new LinkedHashSet<>();
    }

    public static class SubUser {
        public int ownerId, userId;
        public String alias, authorizedExpired, createTime, updateTime;
        public final Set<Integer> roomIds = new LinkedHashSet<>();
    }

    public static class Scene {
        public long id, sceneType;
        public int userId;
        public String commandHex, lightCommandHex, macAddress, title, createTime;
    }

    public static class Schedule {
        public int id, userId, deviceType;
        public String command, deviceName, executeTime, formId;
    }

    public static class Message {
        public long id;
        public int userId, isRead;
        public String title, msg, createTime;
    }

    public static class Share {
        public int roomId;
        public long expiresAt;
    }

    /** What a login hands the app: the values it stores as user_id, token and refresh_token. */
    public static class Login {
        public final int userId;
        public final String phone, token, refreshToken;

        Login(Account a, String token, String refreshToken) {
            this.userId = a.userId;
            this.phone = a.phone;
            this.token = token;
            this.refreshToken = refreshToken;
        }
    }

    public final Map<Integer, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Integer> tokens = new HashMap<>();
    public final Map<String, Integer> refreshTokens = new HashMap<>();
    public final Map<Integer, Bathroom> bathrooms = new LinkedHashMap<>();
    public final Map<String, Share> shares = new HashMap<>();
    public final List<SubUser> subUsers = new ArrayList<>();
    public final List<Scene> scenes = new ArrayList<>();
    public final List<Schedule> schedules = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    /** Help pages served by /page/getPage, by name. */
    public final Map<String, String> pages = new HashMap<>();
    /** SMS codes sent, by phone + ":" + type. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Image captcha texts issued by /captcha and not used yet. */
    public final Set<String> imageCaptchas = new LinkedHashSet<>();
    /** WeChat authorisation codes handed out, code → WeChat account (openId). */
    public final Map<String, String> wxCodes = new HashMap<>();
    /** How long a share QR code stays valid. */
    public long shareTtlMillis = 10 * 60 * 1000L;

    private final Random random = new Random();
    private int nextId = 1000;

    synchronized int nextId() {
        return ++nextId;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    static String randomToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public synchronized Account account(String phone) {
        for (Account a : accounts.values()) {
            if (a.phone != null && a.phone.equals(phone)) {
                return a;
            }
        }
        return null;
    }

    synchronized Account accountOrCreate(String phone) {
        Account a = account(phone);
        return a != null ? a : addUser(phone, "");
    }

    /** Creates an account for a phone number (or takes the one it has) and sets its nickname. */
    public synchronized Account addUser(String phone, String nickname) {
        Account a = account(phone);
        if (a == null) {
            a = new Account();
            a.userId = nextId();
            a.phone = phone;
            accounts.put(a.userId, a);
        }
        a.nickname = nickname == null ? "" : nickname;
        return a;
    }

    /** Signs the user in as a login would: a fresh token and refresh token. */
    public synchronized Login login(String phone) {
        Account a = account(phone);
        String token = randomToken();
        String refresh = randomToken();
        tokens.put(token, a.userId);
        refreshTokens.put(refresh, a.userId);
        return new Login(a, token, refresh);
    }

    /** Ends every sign-in of the user: their tokens answer 401 and their refresh tokens 1011. */
    public synchronized void expireLogins(String phone) {
        Integer id = account(phone).userId;
        tokens.values().removeIf(id::equals);
        refreshTokens.values().removeIf(id::equals);
    }

    public synchronized Bathroom addBathroom(String ownerPhone, String name) {
        Bathroom b = new Bathroom();
        b.roomId = nextId();
        b.ownerId = account(ownerPhone).userId;
        b.name = name;
        bathrooms.put(b.roomId, b);
        return b;
    }

    /** Binds a device to the bathroom (deviceType 0 is the gateway panel). */
    public synchronized Device bindDevice(int roomId, int deviceType, String deviceName, String macAddress, String bleName) {
        Bathroom b = bathrooms.get(roomId);
        if (b.device == null) {
            b.device = new Device();
            b.device.deviceId = nextId();
        }
        b.device.deviceType = deviceType;
        b.device.deviceName = deviceName;
        b.device.macAddress = macAddress;
        b.device.bleName = bleName;
        return b.device;
    }

    public synchronized Message addMessage(int userId, String title, String msg) {
        Message m = new Message();
        m.id = nextId();
        m.userId = userId;
        m.title = title;
        m.msg = msg;
        m.createTime = now();
        messages.add(m);
        return m;
    }

    /** Lets the WeChat account openId sign in to the phone's account. */
    public synchronized void bindWechat(String phone, String openId) {
        for (Account a : accounts.values()) {
            if (openId.equals(a.wxOpenId)) {
                a.wxOpenId = null;
            }
        }
        account(phone).wxOpenId = openId;
    }

    /** What the WeChat app would hand WXEntryActivity: an authorisation code for the WeChat account. */
    public synchronized String issueWxCode(String openId) {
        String code = "wx" + randomToken().substring(0, 16);
        wxCodes.put(code, openId);
        return code;
    }

    /** The last SMS code sent to the phone for the type ("login", "bind"): what the user reads on the phone. */
    public synchronized String smsCode(String phone, String type) {
        return smsCodes.get(phone + ":" + type);
    }

    /**
     * A returning user: an account with a bathroom whose gateway panel is bound (deviceName is its
     * cloud name, bleName the name it advertises), a second bathroom without a device, and the
     * messages given as title, text pairs. Returns the login whose values the start puts in the
     * app's preferences.
     */
    public synchronized Login seedReturningUser(String phone, String nickname, String panelRoomName, String deviceName,
                                                String macAddress, String bleName, String emptyRoomName, String... messageTitlesAndTexts) {
        Account a = addUser(phone, nickname);
        Bathroom withPanel = addBathroom(phone, panelRoomName);
        bindDevice(withPanel.roomId, 0, deviceName, macAddress, bleName);
        addBathroom(phone, emptyRoomName);
        for (int i = 0; i + 1 < messageTitlesAndTexts.length; i += 2) {
            addMessage(a.userId, messageTitlesAndTexts[i], messageTitlesAndTexts[i + 1]);
        }
        return login(phone);
    }

    synchronized boolean canUse(int userId, Bathroom b) {
        if (b.ownerId == userId || b.members.contains(userId)) {
            return true;
        }
        for (SubUser s : subUsers) {
            if (s.userId == userId && s.ownerId == b.ownerId && s.roomIds.contains(b.roomId)) {
                return true;
            }
        }
        return false;
    }

    public synchronized List<Bathroom> visibleBathrooms(int userId) {
        List<Bathroom> list = new ArrayList<>();
        for (Bathroom b : bathrooms.values()) {
            if (canUse(userId, b)) {
                list.add(b);
            }
        }
        return list;
    }

    synchronized Bathroom bathroomByDeviceName(int userId, String deviceName) {
        for (Bathroom b : visibleBathrooms(userId)) {
            if (b.device != null && deviceName != null && deviceName.equals(b.device.deviceName)) {
                return b;
            }
        }
        return null;
    }

    synchronized Bathroom bathroomByMac(String macAddress) {
        for (Bathroom b : bathrooms.values()) {
            if (b.device != null && macAddress != null && macAddress.equalsIgnoreCase(b.device.macAddress)) {
                return b;
            }
        }
        return null;
    }

    synchronized Device deviceById(long deviceId) {
        for (Bathroom b : bathrooms.values()) {
            if (b.device != null && b.device.deviceId == deviceId) {
                return b.device;
            }
        }
        return null;
    }

    /** Drops a user's access to a bathroom they do not own (share and sub-user grants). */
    synchronized void dropAccess(int userId, int roomId) {
        Bathroom b = bathrooms.get(roomId);
        if (b != null) {
            b.members.remove(userId);
        }
        for (SubUser s : subUsers) {
            if (s.userId == userId) {
                s.roomIds.remove(roomId);
            }
        }
    }

    public synchronized void deleteBathroom(Bathroom b) {
        for (Integer id : b.members) {
            addMessage(id, "BathroomDelete", "浴室“" + b.name + "”已被删除");
        }
        bathrooms.remove(b.roomId);
        for (SubUser s : subUsers) {
            s.roomIds.remove(b.roomId);
        }
        shares.values().removeIf(s -> s.roomId == b.roomId);
    }

    synchronized void deleteAccount(Account a) {
        for (Bathroom b : new ArrayList<>(bathrooms.values())) {
            if (b.ownerId == a.userId) {
                deleteBathroom(b);
            } else {
                dropAccess(a.userId, b.roomId);
            }
        }
        subUsers.removeIf(s -> s.ownerId == a.userId || s.userId == a.userId);
        scenes.removeIf(s -> s.userId == a.userId);
        schedules.removeIf(s -> s.userId == a.userId);
        messages.removeIf(m -> m.userId == a.userId);
        tokens.values().removeIf(id -> id == a.userId);
        refreshTokens.values().removeIf(id -> id == a.userId);
        accounts.remove(a.userId);
    }
}
