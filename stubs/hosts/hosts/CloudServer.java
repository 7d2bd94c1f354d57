// Stands in for the cloud service (catalogue jobs.md §4b-4c): the REST API the app reaches under
// AppConstants.apiHost and the WebSocket relay to the bathroom gateways under
// AppConstants.webSocketUrl, served on 127.0.0.1 and answered from a CloudState.
package hosts;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.MultipartReader;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import hosts.CloudState.Account;
import hosts.CloudState.Bathroom;
import hosts.CloudState.Message;
import hosts.CloudState.Scene;
import hosts.CloudState.Schedule;
import hosts.CloudState.Share;
import hosts.CloudState.SubUser;

public class CloudServer extends Dispatcher {

    /** Body code for an SMS code that does not match the one sent. */
    public static final int WRONG_SMS_CODE = 1003;

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final List<String> PARAM_KINDS = java.util.Arrays.asList("atmosphereLight", "bathHeater", "faucet",
            "floodLight", "mirror", "bathTowel", "curtain", "bathtub", "towel", "shower");

    static class Session {
        String id, deviceName;
        int userId;
        volatile WebSocket socket;
        /** The app closed its socket; the session no longer holds the bathroom but may still be released. */
        volatile boolean closed;
    }

    public final CloudState state;
    public final MockWebServer server = new MockWebServer();
    private final Map<String, DeviceLink> links = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "cloud-schedules");
        t.setDaemon(true);
        return t;
    });

    public CloudServer(CloudState state) {
        this.state = state;
        server.setDispatcher(this);
    }

    /** Starts the server on a free port of 127.0.0.1 and its schedule runner. */
    public static CloudServer start(CloudState state) throws IOException {
        CloudServer cloud = new CloudServer(state);
        cloud.server.start(InetAddress.getByName("127.0.0.1"), 0);
        cloud.timer.scheduleWithFixedDelay(cloud::runDueSchedules, 1, 1, TimeUnit.SECONDS);
        return cloud;
    }

    public void stop() throws IOException {
        timer.shutdownNow();
        server.shutdown();
    }

    /** The value for the app's API_HOST preference. */
    public String apiHost() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    /** The value for the app's WEBSOCKET_URL preference; WebSocketClient appends the session id. */
    public String webSocketUrl() {
        return "ws://127.0.0.1:" + server.getPort() + "/websocket/";
    }

    /** Puts the gateway whose cloud name is deviceName online, answering through link. */
    public void attachDevice(String deviceName, DeviceLink link) {
        links.put(deviceName, link);
    }

    /** Takes the gateway offline and closes the app sessions open on it. */
    public void detachDevice(String deviceName) {
        links.remove(deviceName);
        closeSessions(deviceName);
    }

    /** A frame the gateway sends by itself, passed to every app connected to it. */
    public void sendToApp(String deviceName, String hex) {
        for (Session s : sessions.values()) {
            if (s.deviceName.equals(deviceName) && s.socket != null) {
                s.socket.send(hex);
            }
        }
    }

    @Override
    public MockResponse dispatch(RecordedRequest req) {
        HttpUrl url = HttpUrl.get("http://127.0.0.1" + req.getPath());
        String path = url.encodedPath();
        if (path.startsWith("/websocket/")) {
            return webSocket(path.substring("/websocket/".length()));
        }
        synchronized (state) {
            try {
                return api(req.getMethod() + " " + path, url, req);
            } catch (RuntimeException e) {
                return json(400, "参数错误: " + e, null);
            }
        }
    }

    private MockResponse api(String key, HttpUrl url, RecordedRequest req) {
        switch (key) {
            case "POST /user/login":
                return url.queryParameter("wxCode") != null ? wechatLogin(url.queryParameter("wxCode"))
                        : phoneLogin(url.queryParameter("phone"), url.queryParameter("captcha"));
            case "GET /user/captcha/new":
                return sendSms(url.queryParameter("phone"), url.queryParameter("type"), !isEmpty(url.queryParameter("verifyCode")));
            case "GET /user/captcha": {
                String img = url.queryParameter("imgCaptcha");
                return sendSms(url.queryParameter("phone"), url.queryParameter("type"), img != null && state.imageCaptchas.remove(img.toUpperCase(Locale.ROOT)));
            }
            case "GET /captcha":
                return captchaImage();
            case "POST /user/refresh_token": {
                Integer id = state.refreshTokens.remove(String.valueOf(url.queryParameter("token")));
                if (id == null || !state.accounts.containsKey(id)) {
                    return json(1011, "登录已过期，请重新登录", null);
                }
                CloudState.Login l = state.login(state.accounts.get(id).phone);
                return ok(obj("token", l.token, "refresh_token", l.refreshToken));
            }
            case "POST /user/weixin/bindPhone":
                return bindPhone(url.queryParameter("wxCode"), url.queryParameter("phone"), url.queryParameter("code"));
            case "GET /page/getPage": {
                String name = url.queryParameter("name");
                String content = state.pages.get(name);
                return content == null ? json(4004, "页面不存在", null) : ok(obj("name", name, "content", content));
            }
            default:
                if (key.startsWith("GET /avatar/")) {
                    return avatar(key.substring("GET /avatar/".length()));
                }
        }
        Integer userId = state.tokens.get(String.valueOf(req.getHeader("Authorization")));
        Account me = userId == null ? null : state.accounts.get(userId);
        if (me == null) {
            return new MockResponse().setResponseCode(401).setBody(GSON.toJson(obj("code", 401, "msg", "未登录或登录已过期", "data", null)));
        }
        switch (key) {
            case "GET /user":
                return ok(profile(me));
            case "POST /user": {
                String nickname = url.queryParameter("nickname");
                if (isEmpty(nickname) || nickname.length() > 20) {
                    return json(400, "昵称长度应为1-20个字符", null);
                }
                me.nickname = nickname;
                return ok(profile(me));
            }
            case "DELETE /user/cancel":
                closeUserSessions(me.userId);
                state.deleteAccount(me);
                return ok(null);
            case "POST /user/avatar":
                return uploadAvatar(me, req);
            case "POST /weixin/bind": {
                String openId = state.wxCodes.get(String.valueOf(url.queryParameter("wxCode")));
                if (openId == null) {
                    return json(1018, "微信授权码无效", null);
                }
                state.bindWechat(me.phone, openId);
                return ok(profile(me));
            }
            case "POST /user/batchDeleteUserPush": {
                JsonArray ids = JsonParser.parseString(req.getBody().readUtf8()).getAsJsonObject().getAsJsonArray("pushIdList");
                List<Long> wanted = new ArrayList<>();
                for (JsonElement e : ids) {
                    wanted.add(e.getAsLong());
                }
                int before = state.messages.size();
                state.messages.removeIf(m -> m.userId == me.userId && wanted.contains(m.id));
                return ok(before - state.messages.size());
            }
            case "GET /user/push/all":
                return listMessages(me, url);
            case "POST /user/push/onekey": {
                int n = 0;
                for (Message m : state.messages) {
                    if (m.userId == me.userId && m.isRead == 0) {
                        m.isRead = 1;
                        n++;
                    }
                }
                return ok(n);
            }
            case "GET /session":
                return openSession(me, url.queryParameter("deviceName"));
            case "GET /schedule":
                return findSchedule(me, url);
            case "POST /schedule":
                return createSchedule(me, JsonParser.parseString(req.getBody().readUtf8()).getAsJsonObject());
            case "GET /personalization/user/list": {
                List<Object> list = new ArrayList<>();
                for (Scene s : state.scenes) {
                    if (s.userId == me.userId && s.macAddress.equalsIgnoreCase(String.valueOf(url.queryParameter("macAddress")))) {
                        list.add(scene(s));
                    }
                }
                return ok(list);
            }
            case "POST /personalization/save":
                return saveScene(me, url);
            case "GET /suite/bathroom/list": {
                List<Object> list = new ArrayList<>();
                for (Bathroom b : state.visibleBathrooms(me.userId)) {
                    list.add(room(b));
                }
                return ok(list);
            }
            case "POST /suite/bathroom/create": {
                String name = url.queryParameter("name");
                if (isEmpty(name) || name.length() > 20) {
                    return json(400, "浴室名称长度应为1-20个字符", null);
                }
                if (ownedByName(me, name) != null) {
                    return json(4006, "该浴室已存在", null);
                }
                return ok(room(state.addBathroom(me.phone, name)));
            }
            case "GET /suite/config": {
                for (Bathroom b : state.bathrooms.values()) {
                    if (b.device != null && String.valueOf(b.device.bleName).equals(url.queryParameter("bleName"))) {
                        Map<String, Object> d = device(b.device);
                        d.put("roomId", b.roomId);
                        d.put("bound", true);
                        return ok(d);
                    }
                }
                return ok(obj("bleName", url.queryParameter("bleName"), "bound", false));
            }
            case "POST /suite/bathroom/reset": {
                Bathroom b = state.bathroomByMac(url.queryParameter("macAddress"));
                return b == null || !state.canUse(me.userId, b) ? json(4004, "设备未绑定浴室", null) : ok(room(b));
            }
            case "POST /suite/bathroom/wifiInfo/sync": {
                Bathroom b = state.bathroomByMac(url.queryParameter("macAddress"));
                if (b == null || b.ownerId != me.userId) {
                    return json(4004, "设备未绑定浴室", null);
                }
                if (isEmpty(url.queryParameter("deviceName"))) {
                    return json(400, "设备名称为空", null);
                }
                b.device.deviceName = url.queryParameter("deviceName");
                return ok(room(b));
            }
            case "POST /suite/gateway/subDevice/syncBindInfo": {
                CloudState.Device d = usableDevice(me, Long.parseLong(String.valueOf(url.queryParameter("deviceId"))));
                if (d == null) {
                    return json(4004, "设备不存在", null);
                }
                for (JsonElement e : JsonParser.parseString(String.valueOf(url.queryParameter("info"))).getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    d.subDevices.put(String.format("%02X", o.get("deviceType").getAsInt()),
                            o.has("macAddress") && !o.get("macAddress").isJsonNull() ? o.get("macAddress").getAsString() : "");
                }
                return ok(subDevices(d));
            }
            case "GET /suite/gateway/subDevice/list": {
                CloudState.Device d = usableDevice(me, Long.parseLong(String.valueOf(url.queryParameter("deviceId"))));
                return d == null ? json(4004, "设备不存在", null) : ok(subDevices(d));
            }
            case "POST /device/nondirect/subdevice/bind":
            case "POST /device/nondirect/subdevice/unBind": {
                JsonObject body = JsonParser.parseString(req.getBody().readUtf8()).getAsJsonObject();
                Bathroom b = state.bathroomByDeviceName(me.userId, body.get("deviceName").getAsString());
                if (b == null) {
                    return json(4004, "设备不存在", null);
                }
                String sub = body.get("subDeviceId").getAsString().toUpperCase(Locale.ROOT);
                if (key.endsWith("/bind")) {
                    b.device.subDevices.putIfAbsent(sub, "");
                } else if (b.device.subDevices.remove(sub) == null) {
                    return json(4004, "子设备未绑定", null);
                }
                return ok(subDevices(b.device));
            }
            case "GET /suite/user/list": {
                List<Object> list = new ArrayList<>();
                for (Bathroom b : state.bathrooms.values()) {
                    if (b.ownerId == me.userId && b.device != null) {
                        list.add(suite(b));
                    }
                }
                return ok(list);
            }
            case "POST /suite/bind": {
                Bathroom taken = state.bathroomByMac(url.queryParameter("macAddress"));
                if (taken != null) {
                    return json(4011, "设备已被绑定", taken.name);
                }
                String name = isEmpty(url.queryParameter("nickname")) ? url.queryParameter("name") : url.queryParameter("nickname");
                Bathroom b = state.addBathroom(me.phone, name);
                state.bindDevice(b.roomId, 0, url.queryParameter("name"), url.queryParameter("macAddress"), url.queryParameter("nickname"));
                return ok(suite(b));
            }
            case "GET /user/subs":
                return listSubUsers(me);
            case "POST /user/sub":
                return saveSubUser(me, url);
            case "GET /user/bathroom":
            case "POST /user/bathroom":
                return acceptShare(me, url.queryParameter("shareInfo"), key.startsWith("POST"));
            default:
                return withId(key, me, url, req);
        }
    }

    private MockResponse withId(String key, Account me, HttpUrl url, RecordedRequest req) {
        Matcher m = Pattern.compile("(\\w+) /([\\w/]*?)/(\\d+|[0-9a-f]{32})(/[\\w/]*)?").matcher(key);
        Matcher params = Pattern.compile("(GET|POST) /suite/device/(\\w+)/params(/update)?").matcher(key);
        if (params.matches() && PARAM_KINDS.contains(params.group(2))) {
            return deviceParams(me, params.group(2), params.group(3) != null, url);
        }
        if (!m.matches()) {
            return new MockResponse().setResponseCode(404);
        }
        String route = m.group(1) + " /" + m.group(2) + "/{}" + (m.group(4) == null ? "" : m.group(4));
        String id = m.group(3);
        if (route.equals("DELETE /session/{}")) {
            Session s = sessions.get(id);
            if (s == null || s.userId != me.userId) {
                return json(4004, "会话不存在", null);
            }
            endSession(s);
            return ok(null);
        }
        long n = Long.parseLong(id);
        Bathroom b = state.bathrooms.get((int) n);
        switch (route) {
            case "POST /user/push/{}":
            case "DELETE /user/push/{}": {
                for (Message msg : state.messages) {
                    if (msg.id == n && msg.userId == me.userId) {
                        if (route.startsWith("DELETE")) {
                            state.messages.remove(msg);
                        } else {
                            msg.isRead = Integer.parseInt(String.valueOf(url.queryParameter("isRead")));
                        }
                        return ok(null);
                    }
                }
                return json(4004, "消息不存在", null);
            }
            case "PUT /schedule/{}":
            case "DELETE /schedule/{}": {
                for (Schedule s : state.schedules) {
                    if (s.id == n && s.userId == me.userId) {
                        if (route.startsWith("DELETE")) {
                            state.schedules.remove(s);
                            return ok(null);
                        }
                        if (!inFuture(url.queryParameter("executeTime"))) {
                            return json(400, "时间已过，请重新选择", null);
                        }
                        s.command = url.queryParameter("command");
                        s.executeTime = url.queryParameter("executeTime");
                        return ok(schedule(s));
                    }
                }
                return json(4004, "预约不存在", null);
            }
            case "DELETE /personalization/delete/{}":
                return state.scenes.removeIf(s -> s.id == n && s.userId == me.userId) ? ok(null) : json(4004, "情景不存在", null);
            case "DELETE /user/sub/{}": {
                if (!state.subUsers.removeIf(s -> s.ownerId == me.userId && s.userId == n)) {
                    return json(4004, "授权用户不存在", null);
                }
                state.addMessage((int) n, "DeleteSubUser", "“" + displayName(me) + "”已取消对您的浴室授权");
                return ok(null);
            }
            case "DELETE /suite/{}/bind": {
                for (Bathroom r : state.bathrooms.values()) {
                    if (r.ownerId == me.userId && r.device != null && r.device.deviceId == n) {
                        closeSessions(r.device.deviceName);
                        r.device = null;
                        return ok(null);
                    }
                }
                return json(4004, "套装不存在", null);
            }
        }
        if (b == null || !state.canUse(me.userId, b)) {
            return json(4004, "浴室不存在", null);
        }
        if (route.equals("DELETE /suite/bathroom/{}/deleteAuthorization")) {
            if (b.ownerId == me.userId) {
                return json(4003, "管理员不能取消自己的授权", null);
            }
            state.dropAccess(me.userId, b.roomId);
            return ok(null);
        }
        if (b.ownerId != me.userId) {
            return json(4003, "只有管理员可以操作", null);
        }
        switch (route) {
            case "DELETE /suite/bathroom/{}/delete":
                if (b.device != null) {
                    closeSessions(b.device.deviceName);
                }
                state.deleteBathroom(b);
                return ok(null);
            case "POST /suite/bathroom/{}/update/name": {
                String name = url.queryParameter("name");
                if (isEmpty(name) || name.length() > 20) {
                    return json(400, "浴室名称长度应为1-20个字符", null);
                }
                Bathroom same = ownedByName(me, name);
                if (same != null && same != b) {
                    return json(4006, "该浴室已存在", null);
                }
                b.name = name;
                return ok(room(b));
            }
            case "POST /suite/bathroom/{}/transfer": {
                String phone = url.queryParameter("phoneNumber");
                Account to = state.account(phone);
                if (phone != null && phone.equals(me.phone)) {
                    return json(4013, "不能转让给自己", null);
                }
                if (to == null) {
                    return json(1007, "该用户不存在", null);
                }
                b.ownerId = to.userId;
                b.members.remove(to.userId);
                for (SubUser s : state.subUsers) {
                    s.roomIds.remove(b.roomId);
                }
                state.addMessage(to.userId, "BathroomTransfer", "“" + displayName(me) + "”把浴室“" + b.name + "”转让给了您");
                return ok(room(b));
            }
            case "POST /suite/bathroom/{}/bind":
            case "POST /suite/bathroom/{}/bind/ble": {
                String mac = url.queryParameter("macAddress");
                if (isEmpty(mac)) {
                    return json(400, "MAC地址为空", null);
                }
                Bathroom taken = state.bathroomByMac(mac);
                if (taken != null && taken != b) {
                    return json(4011, "该网关已被绑定", taken.name);
                }
                String deviceName = route.endsWith("/ble") ? (b.device != null && b.device.deviceName != null ? b.device.deviceName
                        : url.queryParameter("bleName")) : url.queryParameter("deviceName");
                int type = Integer.parseInt(String.valueOf(url.queryParameter("deviceType")));
                state.bindDevice(b.roomId, type, deviceName, mac, url.queryParameter("bleName"));
                return ok(room(b));
            }
            case "GET /suite/bathroom/{}/shareInfo": {
                Share s = new Share();
                s.roomId = b.roomId;
                s.expiresAt = System.currentTimeMillis() + state.shareTtlMillis;
                String info = "SHARE-" + CloudState.randomToken();
                state.shares.put(info, s);
                return ok(obj("shareInfo", info, "roomId", b.roomId));
            }
            default:
                return new MockResponse().setResponseCode(404);
        }
    }

    private MockResponse phoneLogin(String phone, String captcha) {
        if (!isPhone(phone)) {
            return json(400, "手机号输入有误", null);
        }
        String sent = state.smsCode(phone, "login");
        if (sent == null || !sent.equals(captcha)) {
            return json(WRONG_SMS_CODE, "验证码错误", null);
        }
        state.smsCodes.remove(phone + ":login");
        return loginResult(state.accountOrCreate(phone));
    }

    private MockResponse wechatLogin(String wxCode) {
        // The code is looked up in the fixed state.wxCodes table rather than exchanged with
        // WeChat's servers, so only codes put there beforehand are accepted. Any other code gives
        // 1018.
        String openId = state.wxCodes.get(wxCode);
        if (openId == null) {
            return json(1018, "微信授权码无效", null);
        }
        for (Account a : state.accounts.values()) {
            if (openId.equals(a.wxOpenId)) {
                return loginResult(a);
            }
        }
        return json(1019, "该微信未绑定手机号", null);
    }

    private MockResponse bindPhone(String wxCode, String phone, String code) {
        String openId = state.wxCodes.get(String.valueOf(wxCode));
        if (openId == null) {
            return json(1018, "微信授权码无效", null);
        }
        if (!isPhone(phone)) {
            return json(400, "手机号输入有误", null);
        }
        String sent = state.smsCode(phone, "bind");
        if (sent == null || !sent.equals(code)) {
            return json(WRONG_SMS_CODE, "验证码错误", null);
        }
        state.smsCodes.remove(phone + ":bind");
        Account a = state.accountOrCreate(phone);
        state.bindWechat(phone, openId);
        return loginResult(a);
    }

    private MockResponse sendSms(String phone, String type, boolean verified) {
        if (!isPhone(phone)) {
            return json(400, "手机号输入有误", null);
        }
        if (!"login".equals(type) && !"bind".equals(type)) {
            return json(400, "验证码类型错误", null);
        }
        if (!verified) {
            return json(1001, "图形验证未通过", null);
        }
        // No text message is sent here, unlike a real SMS code service, which texts the code to
        // the phone. The six digits are only stored under "phone:type" in CloudState, and
        // phoneLogin and bindPhone read them back from there.
        state.smsCodes.put(phone + ":" + type, state.randomDigits(6));
        return json(200, "验证码已发送", null);
    }

    private MockResponse captchaImage() {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            text.append(alphabet.charAt(Integer.parseInt(state.randomDigits(2)) % alphabet.length()));
        }
        state.imageCaptchas.add(text.toString());
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(Color.DARK_GRAY);
        g.drawString(text.toString(), 30, 25);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray()));
    }

    private MockResponse loginResult(Account a) {
        CloudState.Login l = state.login(a.phone);
        List<Object> rooms = new ArrayList<>();
        List<Object> suites = new ArrayList<>();
        int owned = 0;
        for (Bathroom b : state.visibleBathrooms(a.userId)) {
            rooms.add(room(b));
            if (b.ownerId == a.userId && b.device != null) {
                owned++;
                suites.add(suite(b));
            }
        }
        Map<String, Object> user = obj("userId", a.userId, "phone", a.phone, "bindWechat", a.wxOpenId != null);
        return ok(obj("token", l.token, "refresh_token", l.refreshToken, "user", user, "ownerSuites", suites.size(),
                "ownerDevices", owned, "bathrooms", rooms, "suites", suites, "devices", new ArrayList<>()));
    }

    private MockResponse uploadAvatar(Account me, RecordedRequest req) {
        String type = String.valueOf(req.getHeader("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return json(400, "缺少头像文件", null);
        }
        try (MultipartReader reader = new MultipartReader(req.getBody(), type.substring(at + 9).replace("\"", ""))) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                if (String.valueOf(part.headers().get("Content-Disposition")).contains("name=\"avatar\"")) {
                    me.avatarImage = part.body().readByteArray();
                    me.avatar = apiHost() + "avatar/" + me.userId + "/" + state.nextId() + ".jpg";
                    return ok(me.avatar);
                }
            }
        } catch (IOException e) {
            return json(400, "头像上传失败", null);
        }
        return json(400, "缺少头像文件", null);
    }

    private MockResponse avatar(String rest) {
        Account a = state.accounts.get(Integer.parseInt(rest.substring(0, rest.indexOf('/'))));
        if (a == null || a.avatarImage == null || !a.avatar.endsWith(rest)) {
            return new MockResponse().setResponseCode(404);
        }
        return new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(a.avatarImage));
    }

    private MockResponse listMessages(Account me, HttpUrl url) {
        List<Message> mine = new ArrayList<>();
        for (Message m : state.messages) {
            if (m.userId == me.userId) {
                mine.add(m);
            }
        }
        Collections.reverse(mine);
        String offset = url.queryParameter("offset");
        String limit = url.queryParameter("limit");
        int from = Math.min(offset == null ? 0 : Integer.parseInt(offset), mine.size());
        int to = limit == null ? mine.size() : Math.min(mine.size(), from + Integer.parseInt(limit));
        List<Object> page = new ArrayList<>();
        for (Message m : mine.subList(from, to)) {
            page.add(obj("id", m.id, "title", m.title, "msg", m.msg, "createTime", m.createTime, "isRead", m.isRead));
        }
        return ok(page);
    }

    private MockResponse openSession(Account me, String deviceName) {
        Bathroom b = state.bathroomByDeviceName(me.userId, deviceName);
        if (b == null) {
            return json(4004, "浴室不存在", null);
        }
        if (!links.containsKey(deviceName)) {
            return json(2003, "浴室不在线", null);
        }
        for (Session s : sessions.values()) {
            if (s.deviceName.equals(deviceName) && s.userId != me.userId && !s.closed) {
                return json(2004, "有人正在使用浴室，请稍后重试", null);
            }
        }
        closeSessions(deviceName);
        Session s = new Session();
        s.id = CloudState.randomToken();
        s.userId = me.userId;
        s.deviceName = deviceName;
        sessions.put(s.id, s);
        return ok(obj("session", s.id));
    }

    private MockResponse webSocket(String sessionId) {
        Session s = sessions.get(sessionId);
        if (s == null) {
            return new MockResponse().setResponseCode(404);
        }
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                s.closed = false;
                s.socket = webSocket;
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                DeviceLink link = links.get(s.deviceName);
                if (link == null) {
                    webSocket.close(1001, "浴室不在线");
                    return;
                }
                String frames = text.trim().toUpperCase(Locale.ROOT);
                for (int i = 0; i < frames.length(); i += 64) {
                    for (String answer : link.onFrame(frames.substring(i, Math.min(frames.length(), i + 64)))) {
                        webSocket.send(answer);
                    }
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
                s.socket = null;
                s.closed = true;
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                s.socket = null;
                s.closed = true;
            }
        });
    }

    private void endSession(Session s) {
        sessions.remove(s.id);
        if (s.socket != null) {
            s.socket.close(1000, "会话已结束");
        }
    }

    private void closeSessions(String deviceName) {
        for (Session s : sessions.values()) {
            if (s.deviceName.equals(deviceName)) {
                endSession(s);
            }
        }
    }

    private void closeUserSessions(int userId) {
        for (Session s : sessions.values()) {
            if (s.userId == userId) {
                endSession(s);
            }
        }
    }

    private MockResponse findSchedule(Account me, HttpUrl url) {
        Schedule found = null;
        for (Schedule s : state.schedules) {
            if (s.userId == me.userId && s.deviceName.equals(url.queryParameter("deviceName"))
                    && String.valueOf(s.deviceType).equals(url.queryParameter("deviceType"))) {
                found = s;
            }
        }
        return ok(found == null ? null : schedule(found));
    }

    private MockResponse createSchedule(Account me, JsonObject body) {
        String deviceName = text(body, "deviceName");
        if (state.bathroomByDeviceName(me.userId, deviceName) == null) {
            return json(4004, "浴室不存在", null);
        }
        if (!inFuture(text(body, "executeTime"))) {
            return json(400, "时间已过，请重新选择", null);
        }
        if (text(body, "command") == null || !text(body, "command").matches("[0-9A-Fa-f]{64}")) {
            return json(400, "指令格式错误", null);
        }
        Schedule s = new Schedule();
        s.id = state.nextId();
        s.userId = me.userId;
        s.deviceName = deviceName;
        s.deviceType = body.has("deviceType") ? body.get("deviceType").getAsInt() : 0;
        s.command = text(body, "command");
        s.executeTime = text(body, "executeTime");
        s.formId = text(body, "formId");
        state.schedules.removeIf(o -> o.userId == s.userId && o.deviceName.equals(s.deviceName) && o.deviceType == s.deviceType);
        state.schedules.add(s);
        return ok(schedule(s));
    }

    /** Sends each schedule whose time has come to its gateway, as the cloud would, and tells its user. */
    void runDueSchedules() {
        try {
            runDue();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void runDue() {
        List<Schedule> due = new ArrayList<>();
        synchronized (state) {
            for (Schedule s : state.schedules) {
                if (!inFuture(s.executeTime)) {
                    due.add(s);
                }
            }
            state.schedules.removeAll(due);
        }
        for (Schedule s : due) {
            DeviceLink link = links.get(s.deviceName);
            if (link != null) {
                for (String answer : link.onFrame(s.command.toUpperCase(Locale.ROOT))) {
                    sendToApp(s.deviceName, answer);
                }
            }
            synchronized (state) {
                state.addMessage(s.userId, "Schedule", link != null ? "预约已执行" : "预约执行失败，浴室不在线");
            }
        }
    }

    private MockResponse saveScene(Account me, HttpUrl url) {
        String mac = url.queryParameter("macAddress");
        String command = url.queryParameter("commandHex");
        Bathroom b = state.bathroomByMac(mac);
        if (b == null || !state.canUse(me.userId, b)) {
            return json(4004, "浴室不存在", null);
        }
        if (isEmpty(command)) {
            return json(400, "情景指令为空", null);
        }
        long sceneType = Long.parseLong(String.valueOf(url.queryParameter("sceneType")));
        Scene s = null;
        for (Scene o : state.scenes) {
            if (o.userId == me.userId && o.macAddress.equalsIgnoreCase(mac) && o.sceneType == sceneType) {
                s = o;
            }
        }
        if (s == null) {
            s = new Scene();
            s.id = state.nextId();
            s.userId = me.userId;
            s.sceneType = sceneType;
            s.macAddress = mac;
            s.createTime = CloudState.now();
            state.scenes.add(s);
        }
        s.commandHex = command;
        s.lightCommandHex = url.queryParameter("lightCommandHex");
        s.title = url.queryParameter("persizationTitle");
        return ok(scene(s));
    }

    private MockResponse deviceParams(Account me, String kind, boolean update, HttpUrl url) {
        String key = kind;
        if (kind.equals("mirror")) {
            if (url.queryParameter("mirrorType") == null) {
                return json(400, "缺少mirrorType", null);
            }
            key = kind + Integer.parseInt(url.queryParameter("mirrorType"));
        }
        Map<String, Object> values = me.params.computeIfAbsent(key, k -> new LinkedHashMap<>());
        if (update) {
            for (String name : url.queryParameterNames()) {
                values.put(name, Integer.parseInt(String.valueOf(url.queryParameter(name))));
            }
        }
        return ok(new LinkedHashMap<>(values));
    }

    private MockResponse listSubUsers(Account me) {
        List<Object> list = new ArrayList<>();
        for (SubUser s : state.subUsers) {
            if (s.ownerId != me.userId) {
                continue;
            }
            List<Object> rooms = new ArrayList<>();
            for (Bathroom b : state.bathrooms.values()) {
                if (b.ownerId == me.userId && b.device != null) {
                    rooms.add(obj("roomId", b.roomId, "name", b.name, "isAuthorized", s.roomIds.contains(b.roomId) ? 1 : 0,
                            "createTime", s.createTime, "updateTime", s.updateTime));
                }
            }
            Account a = state.accounts.get(s.userId);
            list.add(obj("alias", s.alias, "phone", a.phone, "userId", s.userId, "authorizedExpired", s.authorizedExpired,
                    "subUserBathrooms", rooms));
        }
        return ok(list);
    }

    private MockResponse saveSubUser(Account me, HttpUrl url) {
        String phone = url.queryParameter("sub");
        String alias = url.queryParameter("alias");
        if (!isPhone(phone)) {
            return json(400, "手机号输入有误", null);
        }
        if (phone.equals(me.phone)) {
            return json(4013, "浴室不能授权给自己", null);
        }
        if (isEmpty(alias) || isEmpty(url.queryParameter("bathroomIds"))) {
            return json(400, "请填写用户名称并选择浴室", null);
        }
        List<Integer> ids = new ArrayList<>();
        for (String id : url.queryParameter("bathroomIds").split(",")) {
            Bathroom b = state.bathrooms.get(Integer.parseInt(id.trim()));
            if (b == null || b.ownerId != me.userId) {
                return json(4003, "只能授权自己管理的浴室", null);
            }
            ids.add(b.roomId);
        }
        Account sub = state.accountOrCreate(phone);
        SubUser s = null;
        for (SubUser o : state.subUsers) {
            if (o.ownerId == me.userId && o.userId == sub.userId) {
                s = o;
            }
        }
        if (s == null) {
            s = new SubUser();
            s.ownerId = me.userId;
            s.userId = sub.userId;
            s.createTime = CloudState.now();
            state.subUsers.add(s);
        }
        s.alias = alias;
        s.authorizedExpired = url.queryParameter("authorizedExpired");
        s.updateTime = CloudState.now();
        s.roomIds.clear();
        s.roomIds.addAll(ids);
        state.addMessage(sub.userId, "AddSubUser", "“" + displayName(me) + "”授权您使用浴室");
        return ok(obj("userId", sub.userId, "phone", phone, "alias", alias, "bathroomIds", ids));
    }

    private MockResponse acceptShare(Account me, String shareInfo, boolean join) {
        Share s = shareInfo == null ? null : state.shares.get(shareInfo);
        if (s == null || !state.bathrooms.containsKey(s.roomId)) {
            return json(4004, "二维码无效", null);
        }
        if (System.currentTimeMillis() > s.expiresAt) {
            state.shares.remove(shareInfo);
            return json(1016, "授权二维码已过期", null);
        }
        Bathroom b = state.bathrooms.get(s.roomId);
        if (state.canUse(me.userId, b)) {
            return json(4006, "浴室已存在", null);
        }
        if (join) {
            b.members.add(me.userId);
            state.addMessage(b.ownerId, "ShareAccepted", "“" + displayName(me) + "”已加入浴室“" + b.name + "”");
        }
        return ok(room(b));
    }

    private CloudState.Device usableDevice(Account me, long deviceId) {
        CloudState.Device d = state.deviceById(deviceId);
        return d != null && state.bathroomByDeviceName(me.userId, d.deviceName) != null ? d : null;
    }

    private Bathroom ownedByName(Account me, String name) {
        for (Bathroom b : state.bathrooms.values()) {
            if (b.ownerId == me.userId && b.name.equals(name)) {
                return b;
            }
        }
        return null;
    }

    private static Map<String, Object> profile(Account a) {
        return obj("userId", a.userId, "phone", a.phone, "nickname", a.nickname, "avatar", a.avatar, "bindWechat", a.wxOpenId != null);
    }

    private static Map<String, Object> room(Bathroom b) {
        return obj("roomId", b.roomId, "name", b.name, "ownerId", b.ownerId, "suitDevice", b.device == null ? null : device(b.device));
    }

    private static Map<String, Object> device(CloudState.Device d) {
        return obj("deviceId", d.deviceId, "deviceName", d.deviceName, "deviceType", d.deviceType, "macAddress", d.macAddress, "bleName", d.bleName);
    }

    private static Map<String, Object> suite(Bathroom b) {
        return obj("suiteId", (long) b.device.deviceId, "name", b.device.deviceName, "nickname", b.device.bleName, "macAddress", b.device.macAddress);
    }

    private static List<Object> subDevices(CloudState.Device d) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, String> e : d.subDevices.entrySet()) {
            list.add(obj("deviceType", Integer.parseInt(e.getKey(), 16), "subDeviceId", e.getKey(), "macAddress", e.getValue()));
        }
        return list;
    }

    private static Map<String, Object> scene(Scene s) {
        return obj("id", s.id, "sceneType", s.sceneType, "persizationTitle", s.title, "commandHex", s.commandHex,
                "lightCommandHex", s.lightCommandHex, "macAddress", s.macAddress, "userId", (long) s.userId, "createTime", s.createTime);
    }

    private static Map<String, Object> schedule(Schedule s) {
        return obj("id", s.id, "command", s.command, "deviceName", s.deviceName, "deviceType", s.deviceType,
                "executeTime", s.executeTime, "formId", s.formId);
    }

    private static String displayName(Account a) {
        return isEmpty(a.nickname) ? a.phone : a.nickname;
    }

    private static boolean inFuture(String time) {
        if (time == null) {
            return false;
        }
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.ROOT).parse(time).getTime() > System.currentTimeMillis();
            } catch (ParseException ignored) {
                // try the shorter form
            }
        }
        return false;
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static MockResponse ok(Object data) {
        return json(200, "success", data);
    }

    static MockResponse json(int code, String msg, Object data) {
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8")
                .setBody(GSON.toJson(obj("code", code, "msg", msg, "data", data)));
    }
}
