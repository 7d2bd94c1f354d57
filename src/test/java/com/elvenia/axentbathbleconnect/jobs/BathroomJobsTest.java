/*
 * Drives the bathroom screens of a returning user under Robolectric, against the cloud (CloudState
 * through cloud(), the mock web server through server()) and, for BLE, a DeviceStandIn. Screens
 * are opened through open, which records each controller so that closeScreens tears them down in
 * reverse order after every test. HTTP calls are drained from the mock server into the requests
 * list and compared as "METHOD path?query" lines, so counts add up over a whole test. Small
 * helpers read the shown list, answer prompt and confirm dialogs, wait for toasts and replay a
 * scanner result into the main screen.
 */
package com.elvenia.axentbathbleconnect.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;

import com.elvenia.axentbathbleconnect.JobTest;
import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.EditUserActivity;
import com.elvenia.axentbathbleconnect.activity.MainActivity;
import com.elvenia.axentbathbleconnect.activity.PanelNameEditActivity;
import com.elvenia.axentbathbleconnect.activity.SplashActivity;
import com.elvenia.axentbathbleconnect.view.BathroomItemView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.huawei.hms.hmsscankit.ScanKitActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import hosts.CloudState;
import hosts.DeviceStandIn;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 15-23: the bathroom list, creating, sharing, joining, connecting, renaming, deleting, transferring, family users. */
public class BathroomJobsTest extends JobTest {

    /**
     * ME is the returning user. BOB is added to the cloud where a test needs him, and CAROL
     * appears only as a family user's phone.
     */
    static final String ME = "13800000001", BOB = "13900000002", CAROL = "13900000003";

    /**
     * Keeps every request taken from the mock server, because takeRequest removes it from the
     * server's queue. Without this list, a second count would miss calls seen by the first.
     */
    private final List<RecordedRequest> requests = new ArrayList<>();

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        // Walking backwards closes later screens before the ones that opened them. A screen that
        // has already finished may throw, and that is ignored so teardown goes on.
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start and resume. The second of app time lets network callbacks land
        // before the test reads the screen.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        run(1000);
        return controller.get();
    }

    /** Runs the app until the toast has been shown (toasts queue one after another). */
    private static boolean toastShown(String text) {
        // Polls up to 60 times at 100 ms each, six seconds of app time, and returns the final
        // check instead of failing itself.
        for (int i = 0; i < 60 && !ShadowToast.showedToast(text); i++) {
            run(100);
        }
        return ShadowToast.showedToast(text);
    }

    /** Every request the cloud stand-in has received so far, as "METHOD path?query". */
    private List<String> requestLines() throws InterruptedException {
        RecordedRequest r;
        // Waits at most 10 ms per take, so the loop ends as soon as the server's queue is empty.
        while ((r = server().server.takeRequest(10, TimeUnit.MILLISECONDS)) != null) {
            requests.add(r);
        }
        List<String> lines = new ArrayList<>();
        for (RecordedRequest q : requests) {
            // getPath includes the query, for example "POST
            // /suite/bathroom/create?name=Kids%20bathroom", which is what the counts match
            // against.
            lines.add(q.getMethod() + " " + q.getPath());
        }
        return lines;
    }

    /**
     * Counts prefix matches, so "POST /user/sub" also counts calls that carry a query. Each call
     * drains new requests first.
     */
    private int requestCount(String start) throws InterruptedException {
        int n = 0;
        for (String line : requestLines()) {
            if (line.startsWith(start)) {
                n++;
            }
        }
        return n;
    }

    /** The launcher, then the screen it leads to, as a returning user meets them. */
    private MainActivity openMain() {
        // The launcher gets two seconds of app time to finish its work before its next started
        // intent is read.
        open(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        run(2000);
        Intent next = nextStarted();
        assertNotNull("splash went nowhere", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The main screen is built from the launcher's intent rather than a bare one, so it
        // receives whatever extras the launcher sent.
        MainActivity main = open(MainActivity.class, next);
        run(500);
        return main;
    }

    private static List<String> shownBathrooms(MainActivity main) {
        List<String> names = new ArrayList<>();
        // Names are read from the row views in display order, so list comparisons also check the
        // order.
        for (int i = 0; i < main.bathroomListView.itemContainer.getChildCount(); i++) {
            names.add(((BathroomItemView) main.bathroomListView.itemContainer.getChildAt(i)).titleView.getText().toString());
        }
        return names;
    }

    /** Taps a title bar button ("+" r0, "more" t0), then the popup's row. */

    /** Types into the prompt dialog that is open and confirms it. */
    private static void answerPrompt(String text) {
        // Uses the latest dialog, so the prompt must be the most recently shown one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dlg_input)).setText(text);
        dialog.findViewById(R.id.dlg_confirm_btn).performClick();
        run(1500);
    }

    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm_btn).performClick();
        run(1500);
    }

    @Test
    public void job15_listBathroomsAndSelectOne() throws Exception {
        cloud().addUser(BOB, "Bob");
        CloudState.Bathroom bobs = cloud().addBathroom(BOB, "Bob's bathroom");
        // Adding ME as a member of Bob's bathroom makes it come back as a shared bathroom after
        // ME's two own ones.
        bobs.members.add(cloud().account(ME).userId);
        MainActivity main = openMain();
        assertTrue(requestCount("GET /suite/bathroom/list") > 0);
        assertEquals(Arrays.asList("Master bathroom", "Guest bathroom", "Bob's bathroom"), shownBathrooms(main));

        MyApplication app = MyApplication.getInstance();
        assertTrue(app.storage.isConnected());
        select(main, 1);
        assertEquals(1, app.selectedIndex);
        // Selecting another bathroom drops the first one's link. The BLE address is cleared,
        // storage disconnects and exactly one session DELETE reaches the cloud.
        assertNull(app.bleAddress);
        assertFalse(app.storage.isConnected());
        assertEquals(1, requestCount("DELETE /session/"));
        // The second bathroom has no gateway bound, so the empty-state layout shows with the
        // add-device action.
        assertEquals(View.VISIBLE, main.noDeviceLayout.getVisibility());
        assertEquals(main.getString(R.string.no_panel_text), main.statusText.getText().toString());
        assertEquals(main.getString(R.string.add_device_text), main.actionButton.getText().toString());
        select(main, 2);
        // Selecting the shared third row makes its subtitle visible.
        assertEquals(View.VISIBLE, ((BathroomItemView) main.bathroomListView.itemContainer.getChildAt(2)).subtitleView.getVisibility());
    }

    @Test
    public void job16_createANamedBathroom() throws Exception {
        MainActivity main = openMain();
        menu(main, R.id.r0, R.id.n);
        Intent next = nextStarted();
        assertEquals(PanelNameEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("addPanel", next.getStringExtra("activityFlag"));
        PanelNameEditActivity edit = open(PanelNameEditActivity.class, next);

        edit.btnNext.performClick();
        run(500);
        // A blank name is refused with a toast before anything else happens.
        assertTrue(toastShown("请输入浴室名称"));
        edit.etPanelName.setText("Guest bathroom");
        edit.btnNext.performClick();
        run(1500);
        // A name already in ME's list is refused with a toast.
        assertTrue(toastShown("该浴室已存在，请更换名称"));
        edit.etPanelName.setText("Kids bathroom");
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        // Clearing the active network makes this tap fail. The loading dialog it opens must be
        // closed again, not left spinning.
        shadowOf(network).setActiveNetworkInfo(null);
        edit.btnNext.performClick();
        run(500);
        assertFalse("offline: the loading dialog is closed again", edit.mLoadingDialog.isShowing());
        shadowOf(network).setActiveNetworkInfo(online);
        edit.btnNext.performClick();
        run(1500);

        // Exactly one create with the new name is sent, so the offline tap sent none.
        assertEquals(1, requestCount("POST /suite/bathroom/create?name=Kids%20bathroom"));
        assertEquals(cloud().account(ME).userId, room("Kids bathroom").ownerId);
        assertTrue(edit.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(Arrays.asList("Master bathroom", "Guest bathroom", "Kids bathroom"), shownBathrooms(main));
        // The new bathroom is added at the end and selected at index 2.
        assertEquals(2, MyApplication.getInstance().selectedIndex);
    }

    /** What the scan screen hands back when the camera reads text. */
    private static void scan(MainActivity main, String text) {
        Intent scanKit = nextStarted();
        assertEquals(ScanKitActivity.class.getName(), scanKit.getComponent().getClassName());
        // The scan kit is built from the intent the main screen started, and its own capture
        // request is answered as a camera read would be.
        ScanKitActivity kit = Robolectric.buildActivity(ScanKitActivity.class, scanKit).setup().get();
        Intent capture = shadowOf(kit).getNextStartedActivityForResult().intent;
        shadowOf(kit).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", text).putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        assertTrue(kit.isFinishing());
        // The kit's result code and intent are passed on to the main screen as if the kit had
        // returned normally.
        shadowOf(main).receiveResult(scanKit, shadowOf(kit).getResultCode(), shadowOf(kit).getResultIntent());
        run(1500);
    }

    private static String share(CloudState.Bathroom b, long ttl) {
        CloudState.Share s = new CloudState.Share();
        s.roomId = b.roomId;
        // ttl is in milliseconds from now, so a negative ttl makes a share that has already
        // expired. For example, -1000 gives one that expired a second ago.
        s.expiresAt = System.currentTimeMillis() + ttl;
        // The key is readable, for example SHARE-<roomId>-60000, and it is the exact text the scan
        // hands back.
        String info = "SHARE-" + b.roomId + "-" + ttl;
        cloud().shares.put(info, s);
        return info;
    }

    @Test
    public void job17_joinASharedBathroomByScanningItsCode() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        cloud().addUser(BOB, "Bob");
        CloudState.Bathroom bobs = cloud().addBathroom(BOB, "Bob's bathroom");
        // Three shares: one expired, one for a bathroom ME already has, and one valid for Bob's
        // bathroom.
        String expired = share(bobs, -1000), own = share(room("Guest bathroom"), 60000), valid = share(bobs, 60000);
        MainActivity main = openMain();

        menu(main, R.id.r0, R.id.P6);
        scan(main, expired);
        assertTrue(toastShown("授权二维码已过期"));
        menu(main, R.id.r0, R.id.P6);
        scan(main, own);
        assertTrue(toastShown("浴室已存在"));
        menu(main, R.id.r0, R.id.P6);
        scan(main, valid);

        assertTrue(toastShown("绑定成功"));
        // Joining sends the scanned text unchanged as the shareInfo query value. Only the valid
        // scan reaches this call.
        assertEquals(1, requestCount("POST /user/bathroom?shareInfo=" + valid));
        assertTrue(bobs.members.contains(cloud().account(ME).userId));
        assertEquals(Arrays.asList("Master bathroom", "Guest bathroom", "Bob's bathroom"), shownBathrooms(main));
        // The joined bathroom is added at the end and selected.
        assertEquals(2, MyApplication.getInstance().selectedIndex);
    }

    @Test
    public void job18_showTheShareCodeOfMyBathroom() throws Exception {
        MainActivity main = openMain();
        menu(main, R.id.t0, R.id.o6);

        CloudState.Bathroom master = room("Master bathroom");
        // Showing the code asks the cloud once for share info, and that call creates the only
        // share the cloud holds.
        assertEquals(1, requestCount("GET /suite/bathroom/" + master.roomId + "/shareInfo"));
        assertEquals(1, cloud().shares.size());
        String shareInfo = cloud().shares.keySet().iterator().next();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // ZXing decodes the QR image from its ARGB pixels, and the result must be the exact share
        // key.
        Bitmap qr = ((BitmapDrawable) main.qrCodeImage.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals(shareInfo, read);
        assertEquals(master.roomId, cloud().shares.get(read).roomId);
    }

    @Test
    public void job19_connectToTheSelectedBathroomOverBleAndTheCloud() throws Exception {
        // Guest bathroom gets gateway GW-2. A device with that name and BLE address is installed
        // and attached to the server under GW-2.
        cloud().bindDevice(room("Guest bathroom").roomId, 0, "GW-2", "AA:BB:CC:DD:EE:02", "BATH_GW2");
        DeviceStandIn guest = DeviceStandIn.install(RuntimeEnvironment.getApplication(), "BATH_GW2", "AA:BB:CC:DD:EE:02");
        server().attachDevice("GW-2", guest.devices);
        MainActivity main = openMain();
        // service discovery waits 1.5 s of real time on its own thread
        for (int i = 0; i < 300 && !device().devices.linked; i++) {
            run(100);
        }
        // One more second lets the frames that follow linking arrive before they are inspected.
        run(1000);
        MyApplication app = MyApplication.getInstance();
        assertEquals(1, requestCount("GET /session?deviceName=GW-1"));
        assertTrue(app.storage.isConnected());
        assertTrue(app.bleConnection.isGattConnected());
        // The received frames are joined as hex only to serve as the failure message if the link
        // flag is false.
        StringBuilder sent = new StringBuilder();
        for (byte[] f : device().devices.received) {
            sent.append(hosts.BathroomDevices.hex(f)).append(' ');
        }
        assertTrue(sent.toString(), device().devices.linked);
        boolean askedForSubDevices = false;
        for (byte[] f : device().devices.received) {
            // Byte values are signed, so (byte)0xB1 is -79. Masking with 0xFF turns it into 177,
            // which can equal 0xB1; without the mask the comparison could never be true.
            askedForSubDevices |= (f[3] & 0xFF) == 0xB1 && f[4] == 0x03;
        }
        assertTrue(askedForSubDevices);
        assertEquals(View.GONE, main.noDeviceLayout.getVisibility());

        // switching to another bathroom with a gateway releases this session and opens its own
        select(main, 1);
        for (int i = 0; i < 300 && !guest.devices.linked; i++) {
            run(100);
        }
        run(1000);
        // Across the switch, exactly one session is released and exactly one is opened for GW-2.
        assertEquals(1, requestCount("DELETE /session/"));
        assertEquals(1, requestCount("GET /session?deviceName=GW-2"));
        assertTrue(app.storage.isConnected());
        // The BLE link now points at the guest gateway's address.
        assertEquals("AA:BB:CC:DD:EE:02", app.bleConnection.getBluetoothDevice().getAddress());
    }

    @Test
    public void job19_someoneElseInTheBathroomIsToldToWait() throws Exception {
        cloud().addUser(BOB, "Bob");
        room("Master bathroom").members.add(cloud().account(BOB).userId);
        CloudState.Login bob = cloud().login(BOB);
        // Bob opens the GW-1 session with his own token before ME's app starts, so the gateway is
        // already held when the app asks for it.
        new OkHttpClient().newCall(new Request.Builder().url(server().apiHost() + "session?deviceName=GW-1")
                .header("Authorization", bob.token).build()).execute().close();
        openMain();
        assertTrue(toastShown("有人正在使用浴室，请稍后重试"));
        // A busy gateway leaves storage disconnected rather than sharing the session.
        assertFalse(MyApplication.getInstance().storage.isConnected());
    }

    @Test
    public void job20_renameABathroom() throws Exception {
        MainActivity main = openMain();
        CloudState.Bathroom master = room("Master bathroom");
        menu(main, R.id.t0, R.id.A6);
        answerPrompt("A name far longer than twenty");
        assertTrue(toastShown(main.getString(R.string.four_chinese_characters)));
        // The prefix without a query covers any rename call, so the too-long name sent none at
        // all.
        assertEquals(0, requestCount("POST /suite/bathroom/" + master.roomId + "/update/name"));

        menu(main, R.id.t0, R.id.A6);
        answerPrompt("Spa bathroom");
        assertEquals(1, requestCount("POST /suite/bathroom/" + master.roomId + "/update/name?name=Spa%20bathroom"));
        assertEquals("Spa bathroom", master.name);
        // The renamed bathroom keeps its place at the head of the list.
        assertEquals(Arrays.asList("Spa bathroom", "Guest bathroom"), shownBathrooms(main));
    }

    @Test
    public void job21_deleteMyBathroomAndRemoveASharedOne() throws Exception {
        cloud().addUser(BOB, "Bob");
        CloudState.Bathroom bobs = cloud().addBathroom(BOB, "Bob's bathroom");
        int me = cloud().account(ME).userId;
        bobs.members.add(me);
        CloudState.Bathroom guest = room("Guest bathroom");
        MainActivity main = openMain();

        select(main, 2);
        main.findViewById(R.id.t0).performClick();
        run(200);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // For a shared bathroom, the first row's label is the removal text, not the owner's delete
        // text checked in the menu test below.
        assertEquals("移除浴室", ((android.widget.TextView) popup.findViewById(R.id.P1)).getText().toString());
        popup.findViewById(R.id.O1).performClick();
        run(300);
        confirmDialog();
        // Removing a shared bathroom revokes only ME's membership through deleteAuthorization.
        // Bob's bathroom itself stays in the cloud.
        assertEquals(1, requestCount("DELETE /suite/bathroom/" + bobs.roomId + "/deleteAuthorization"));
        assertFalse(bobs.members.contains(me));
        assertEquals(Arrays.asList("Master bathroom", "Guest bathroom"), shownBathrooms(main));
        // With the removed third row gone, the selection falls back to index 1.
        assertEquals(1, MyApplication.getInstance().selectedIndex);

        menu(main, R.id.t0, R.id.O1);
        confirmDialog();
        // An owned bathroom is deleted outright and disappears from the cloud, and the selection
        // drops to index 0.
        assertEquals(1, requestCount("DELETE /suite/bathroom/" + guest.roomId + "/delete"));
        assertNull(room("Guest bathroom"));
        assertEquals(Arrays.asList("Master bathroom"), shownBathrooms(main));
        assertEquals(0, MyApplication.getInstance().selectedIndex);
    }

    @Test
    public void job22_transferMyBathroomToAnotherUser() throws Exception {
        cloud().addUser(BOB, "Bob");
        MainActivity main = openMain();
        CloudState.Bathroom master = room("Master bathroom");

        menu(main, R.id.t0, R.id.H8);
        answerPrompt("13700000000");
        // A phone the cloud does not know is refused with a toast.
        assertTrue(toastShown("该用户不存在"));
        menu(main, R.id.t0, R.id.H8);
        answerPrompt(BOB);

        assertTrue(toastShown("转让成功"));
        assertEquals(1, requestCount("POST /suite/bathroom/" + master.roomId + "/transfer?phoneNumber=" + BOB));
        assertEquals(cloud().account(BOB).userId, master.ownerId);
        // After the transfer the master bathroom belongs to Bob, so it leaves ME's list.
        assertEquals(Arrays.asList("Guest bathroom"), shownBathrooms(main));
    }

    @Test
    public void job23_authoriseEditAndRevokeAFamilyUser() throws Exception {
        CloudState.Bathroom guest = room("Guest bathroom");
        cloud().bindDevice(guest.roomId, 0, "GW-2", "AA:BB:CC:DD:EE:02", "BATH_GW2");
        CloudState.Bathroom master = room("Master bathroom");
        MainActivity main = openMain();
        main.findViewById(R.id.tab_4).performClick();
        run(1500);
        main.findViewById(R.id.mine_add_user).performClick();
        Intent next = nextStarted();
        assertEquals(EditUserActivity.class.getName(), next.getComponent().getClassName());
        EditUserActivity add = open(EditUserActivity.class, next);
        // The bathroom list offers ME's two bathrooms to tick.
        assertEquals(2, add.bathroomAdapter.getCount());

        add.phoneInput.setText(ME);
        add.aliasInput.setText("Me");
        add.bathroomAdapter.getView(0, null, add.userListView).findViewById(R.id.x).performClick();
        add.findViewById(R.id.L6).performClick();
        run(1500);
        // Authorising ME's own phone is refused with a toast.
        assertTrue(toastShown("浴室不能授权给自己"));

        add.phoneInput.setText(CAROL);
        add.aliasInput.setText("Carol");
        // Row 0 is still ticked from the first attempt, so ticking row 1 selects both bathrooms.
        add.bathroomAdapter.getView(1, null, add.userListView).findViewById(R.id.x).performClick();
        add.findViewById(R.id.L6).performClick();
        run(1500);
        assertTrue(add.isFinishing());
        // The bathroom ids are joined with a comma, encoded as %2C, in list order. The request
        // lines serve as the failure message.
        assertEquals(requestLines().toString(), 1, requestCount("POST /user/sub?alias=Carol&sub=" + CAROL + "&bathroomIds=" + master.roomId + "%2C" + guest.roomId));
        CloudState.SubUser carol = cloud().subUsers.get(0);
        assertEquals(Arrays.asList(master.roomId, guest.roomId), new ArrayList<>(carol.roomIds));

        main.findViewById(R.id.tab_1).performClick();
        // Switching tabs away and back reloads the Mine tab, so the new family user shows in its
        // list.
        main.findViewById(R.id.tab_4).performClick();
        run(1500);
        android.widget.ListView users = main.findViewById(R.id.mine_user_list);
        users.performItemClick(null, 0, 0);
        next = nextStarted();
        EditUserActivity edit = open(EditUserActivity.class, next);
        assertEquals(CAROL, edit.phoneInput.getText().toString());
        // When editing, the phone field is shown but cannot be changed.
        assertFalse(edit.phoneInput.isEnabled());
        // Unticking row 0 and tapping D2 leaves Carol with only the guest bathroom.
        edit.bathroomAdapter.getView(0, null, edit.userListView).findViewById(R.id.x).performClick();
        edit.findViewById(R.id.D2).performClick();
        run(1500);
        assertEquals(Arrays.asList(guest.roomId), new ArrayList<>(carol.roomIds));

        // A second screen is opened from the same intent, this time to revoke the user.
        EditUserActivity revoke = open(EditUserActivity.class, next);
        revoke.findViewById(R.id.P8).performClick();
        run(300);
        confirmDialog();
        assertEquals(1, requestCount("DELETE /user/sub/" + carol.userId));
        // Revoking removes the family user from the cloud and closes the screen.
        assertTrue(cloud().subUsers.isEmpty());
        assertTrue(revoke.isFinishing());
    }

    private static View moreMenu(MainActivity main) {
        main.findViewById(R.id.t0).performClick();
        run(200);
        // Returns the content of the latest popup window, which is the menu just opened by the
        // tap.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static List<Integer> rowsShown(View popup) {
        List<Integer> shown = new ArrayList<>();
        // Gives one flag per row in this fixed order, 1 when visible and 0 when not, so
        // expectations read like [1, 1, 0, 1, 1, 1].
        for (int id : new int[]{R.id.O1, R.id.A6, R.id.Y, R.id.o6, R.id.la, R.id.H8}) {
            shown.add(popup.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0);
        }
        return shown;
    }

    @Test
    public void moreMenuOffersRenameShareAndTransferOnlyToTheOwner() throws Exception {
        cloud().addUser(BOB, "Bob");
        CloudState.Bathroom bobs = cloud().addBathroom(BOB, "Bob's bathroom");
        cloud().bindDevice(bobs.roomId, 0, "GW-B", "AA:BB:CC:DD:EE:0B", "BATH_GWB");
        bobs.members.add(cloud().account(ME).userId);
        MainActivity main = openMain();

        // delete, rename, add panel, share code, change network, transfer
        View popup = moreMenu(main);
        // On ME's first bathroom, every row except Y shows.
        assertEquals(Arrays.asList(1, 1, 0, 1, 1, 1), rowsShown(popup));
        assertEquals("删除浴室", ((android.widget.TextView) popup.findViewById(R.id.P1)).getText().toString());
        select(main, 1);
        // The second owned bathroom shows only the first three rows.
        assertEquals(Arrays.asList(1, 1, 1, 0, 0, 0), rowsShown(moreMenu(main)));
        select(main, 2);
        popup = moreMenu(main);
        // On Bob's bathroom, shared with ME, only the first row and la show.
        assertEquals(Arrays.asList(1, 0, 0, 0, 1, 0), rowsShown(popup));
        assertEquals("移除浴室", ((android.widget.TextView) popup.findViewById(R.id.P1)).getText().toString());
    }

    @Test
    public void pullingTheListDownReloadsItFromTheCloud() throws Exception {
        MainActivity main = openMain();
        // The baseline is taken first, so only the pull's own list call is counted.
        int loads = requestCount("GET /suite/bathroom/list");
        // Sauna is added to the cloud after the screen has loaded, so it can only appear through
        // the reload.
        cloud().addBathroom(ME, "Sauna");
        main.refreshLayout.autoRefresh();
        run(3000);
        assertEquals(loads + 1, requestCount("GET /suite/bathroom/list"));
        assertEquals(Arrays.asList("Master bathroom", "Guest bathroom", "Sauna"), shownBathrooms(main));
    }

    @Test
    public void familyUserNeedsPhoneAliasAndATickedBathroomAndAValidPhone() throws Exception {
        openMain();
        EditUserActivity add = open(EditUserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditUserActivity.class).putExtra("editFlag", false));
        add.findViewById(R.id.L6).performClick();
        // With nothing filled in, tapping L6 only shows a toast.
        assertTrue(toastShown(add.getString(R.string.v2)));
        add.phoneInput.setText(CAROL);
        add.aliasInput.setText("Carol");
        add.findViewById(R.id.L6).performClick();
        // With phone and alias but no ticked bathroom, L6 still only shows a toast, and no
        // family-user request has been sent so far.
        assertTrue(toastShown(add.getString(R.string.X4)));
        assertEquals(0, requestCount("POST /user/sub"));

        add.phoneInput.setText("12345");
        add.bathroomAdapter.getView(0, null, add.userListView).findViewById(R.id.x).performClick();
        add.findViewById(R.id.L6).performClick();
        run(1500);
        assertTrue(toastShown("手机号输入有误"));
        // A malformed phone passes the app's checks: one request with sub=12345 is sent, yet the
        // cloud refuses it and stores no family user.
        assertEquals(1, requestCount("POST /user/sub?alias=Carol&sub=12345"));
        assertTrue(cloud().subUsers.isEmpty());
        assertFalse(add.isFinishing());
    }
}
