package com.elvenia.axentbathbleconnect.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.AboutActivity;
import com.elvenia.axentbathbleconnect.activity.MainActivity;
import com.elvenia.axentbathbleconnect.activity.MessageEditActivity;
import com.elvenia.axentbathbleconnect.activity.PrivacyActivity;
import com.elvenia.axentbathbleconnect.activity.SplashActivity;
import com.tencent.upgrade.bean.ClientInfo;
import com.tencent.upgrade.bean.UpgradeStrategy;
import com.tencent.upgrade.ui.UpgradeDialogActivity;

import cn.jpush.android.api.JPushInterface;

import device.MessageFragment;

import hosts.BathroomDevices;
import hosts.CloudState;

import k6.UpgradeSdk;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 10-14 for a returning user: messages, push, app update, the about page. */
public class AppJobsTest extends AccountJobBase {

    @After
    public void noPublishedVersion() {
        // The published strategy is process-wide, so it is cleared after each test; otherwise
        // later tests would see an upgrade dialog at start.
        UpgradeSdk.getInstance().publishStrategy(null);
    }

    /** Job 10: the message centre pages 20 at a time, marks one and then all read. */
    @Test
    public void job10_readMessages() {
        CloudState.Account ann = cloud().account("13800000001");
        // 24 new messages are added on top of the account's existing "Welcome", giving 25 in all.
        for (int i = 1; i <= 24; i++) {
            cloud().addMessage(ann.userId, "Notice " + i, "Text " + i);
        }
        MessageFragment messages = messageTab(start(MainActivity.class));
        until("first page", () -> messages.messages.size() == 20);
        assertEquals("20", request("GET /user/push/all").getRequestUrl().queryParameter("limit"));
        // Notice 24 is listed first, so the newest message comes first.
        assertEquals("Notice 24", messages.messages.get(0).getTitle());

        messages.binding.refreshLayout.autoLoadMore();
        // The second page returns the remaining 5, and the total reaches 25.
        until("second page", () -> messages.messages.size() == 25);
        // requests() keeps the order in which requests arrived, so index 1 is the second page
        // request, asked for at offset 20.
        assertEquals("20", requests("GET /user/push/all").get(1).getRequestUrl().queryParameter("offset"));
        // The oldest message, Welcome, ends the list at index 24.
        assertEquals("Welcome", messages.messages.get(24).getTitle());

        GridView list = messages.binding.listView;
        list.performItemClick(null, 1, 1);
        // The id is read at position 1, the item that was just clicked.
        long id = messages.messages.get(1).getId();
        until("marked read", () -> messages.messages.get(1).getIsRead() == 1);
        assertEquals("1", request("POST /user/push/" + id).getRequestUrl().queryParameter("isRead"));
        assertEquals(1, message(id).isRead);
        // The neighbouring item is still unread, which shows that the click marked only one
        // message.
        assertEquals(0, messages.messages.get(2).getIsRead());

        messages.binding.ivClear.performClick();
        until("all read", () -> messages.messages.get(2).getIsRead() == 1);
        request("POST /user/push/onekey");
        // Checks the cloud copy of the last, oldest message; only the mark-all request could have
        // changed it.
        assertEquals(1, message(messages.messages.get(24).getId()).isRead);
    }

    /** Job 11: two messages picked in the edit screen are deleted in one request; none picked asks for a choice. */
    @Test
    public void job11_deleteMessages() {
        CloudState.Account ann = cloud().account("13800000001");
        cloud().addMessage(ann.userId, "Second", "b");
        cloud().addMessage(ann.userId, "Third", "c");
        MessageFragment messages = messageTab(start(MainActivity.class));
        // The two added messages plus Welcome make 3.
        until("list", () -> messages.messages.size() == 3);
        messages.binding.tvEdit.performClick();
        MessageEditActivity edit = start(MessageEditActivity.class, started(MessageEditActivity.class));

        // The delete button is pressed with nothing checked; the toast asks for a choice and
        // nothing is sent.
        edit.findViewById(R.id.P8).performClick();
        untilToast(edit.getString(R.string.B3));
        GridView grid = edit.findViewById(R.id.n4);
        // The ids are saved before deletion, so the cloud can be checked for them afterwards.
        long first = edit.items.get(0).getId(), second = edit.items.get(1).getId();
        ((CheckBox) grid.getAdapter().getView(0, null, grid).findViewById(R.id.N0)).setChecked(true);
        ((CheckBox) grid.getAdapter().getView(1, null, grid).findViewById(R.id.N0)).setChecked(true);
        edit.findViewById(R.id.P8).performClick();
        // The edit screen closes itself once the delete succeeds.
        until("deleted", edit::isFinishing);
        request("POST /user/batchDeleteUserPush");
        assertFalse(cloud().messages.stream().anyMatch(m -> m.id == first || m.id == second));
        untilToast(edit.getString(R.string.N0));
        // Only Welcome remains, in both the reloaded list and the cloud.
        until("list reloaded", () -> messages.messages.size() == 1);
        assertEquals("Welcome", messages.messages.get(0).getTitle());
        assertEquals(1, cloud().messages.size());
    }

    /** Job 12: a low-temperature push opens MainActivity with its dialog; "continue" sends the bathtub frame. */
    @Test
    public void job12_temperaturePush() {
        start(SplashActivity.class);
        MainActivity main = start(MainActivity.class, started(MainActivity.class));
        // The dialog's action sends a BLE frame, so the link and the write characteristic must be
        // ready before the push arrives.
        until("gateway ready", () -> main().bleConnection != null && main().bleConnection.isGattConnected()
                && main().writeCharacteristic != null);
        run(2000);
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "Bathtub")
                .putExtra(JPushInterface.EXTRA_ALERT, "{\"type\":\"TemperatureReport\",\"deviceType\":\"2\"}");
        main.onNewIntent(push);
        Dialog dialog = shownDialog();
        assertNotNull("temperature dialog", dialog);
        assertTrue(dialogMessage(dialog).contains(main.getString(R.string.temperature_low_tip)));
        // Frames the device already received are counted, so that only frames sent after
        // confirming are searched.
        int before = device().devices.received.size();
        confirm(dialog);
        until("bathtub frame", () -> device().devices.received.subList(before, device().devices.received.size()).stream()
                .anyMatch(f -> BathroomDevices.hex(f).startsWith("02A3030100")));
        assertFalse(dialog.isShowing());
    }

    /** Job 12, other pushes: a bathroom change reloads the list; a push of another type does not. */
    @Test
    public void job12_pushReloadsBathrooms() {
        start(SplashActivity.class);
        MainActivity activity = start(MainActivity.class, started(MainActivity.class));
        String alias = String.valueOf(cloud().account("13800000001").userId);
        // This baseline count lets later reloads be counted exactly.
        int lists = requests("GET /suite/bathroom/list").size();
        // Neither a plain-text alert nor an unhandled type should trigger a reload; after 2 s the
        // count must not have changed.
        assertTrue(JPushInterface.deliverPush(alias, "Note", "Welcome home"));
        assertTrue(JPushInterface.deliverPush(alias, "Note", "{\"type\":\"Welcome\"}"));
        run(2000);
        assertEquals(lists, requests("GET /suite/bathroom/list").size());
        cloud().addBathroom("13800000001", "Kids bathroom");
        assertTrue(JPushInterface.deliverPush(alias, "Shared", "{\"type\":\"AddSubUser\"}"));
        // One AddSubUser push causes exactly one more list request.
        until("list reloaded", () -> requests("GET /suite/bathroom/list").size() == lists + 1);
        until("three bathrooms", () -> main().scanResultList.size() == 3);

        // the selected last bathroom is deleted elsewhere: the shorter list selects its first
        select(activity, 2);
        cloud().deleteBathroom(room("Kids bathroom"));
        assertTrue(JPushInterface.deliverPush(alias, "Deleted", "{\"type\":\"BathroomDelete\"}"));
        until("two bathrooms", () -> main().scanResultList.size() == 2);
        // Deleting the selected last bathroom leaves index 2 out of range, and the selection falls
        // back to 0.
        assertEquals(0, main().selectedIndex);
    }

    /** Job 13: no new version says so in About; a published one opens the upgrade dialog at start and on demand. */
    @Test
    public void job13_appUpdate() {
        start(MainActivity.class);
        // With no strategy published, starting the app must not open the upgrade dialog.
        assertFalse(nextIs(UpgradeDialogActivity.class));
        AboutActivity about = start(AboutActivity.class);
        // A manual check with no new version only shows a toast.
        about.findViewById(R.id.e9).performClick();
        untilToast(about.getString(R.string.w5));

        UpgradeStrategy strategy = new UpgradeStrategy(new ClientInfo("Version 2.0", "Faster pairing"), "http://127.0.0.1/app.apk", "00");
        UpgradeSdk.getInstance().publishStrategy(strategy);
        about.findViewById(R.id.e9).performClick();
        UpgradeDialogActivity upgrade = start(UpgradeDialogActivity.class, started(UpgradeDialogActivity.class));
        assertEquals("Version 2.0", upgrade.titleView.getText().toString());
        assertEquals("Faster pairing", upgrade.messageView.getText().toString());

        start(MainActivity.class);
        // With a strategy published, the dialog also opens when MainActivity starts.
        started(UpgradeDialogActivity.class);
        upgrade.closeButton.performClick();
        start(MainActivity.class);
        // After the dialog is closed, the next start does not show it again.
        assertFalse(nextIs(UpgradeDialogActivity.class));
    }

    /** Job 14: version, the four legal documents and the ICP record link. */
    @Test
    public void job14_about() throws Exception {
        AboutActivity about = start(AboutActivity.class);
        String version = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), 0).versionName;
        assertEquals("Version " + version, ((TextView) about.findViewById(R.id.o9)).getText().toString());
        int[] items = {R.id.j9, R.id.g6, R.id.R5, R.id.S5};
        String[] docs = {"user-agreement", "privacy-policy", "personal-info", "shared-info"};
        // items and docs are parallel arrays: each button must open PrivacyActivity with the
        // matching terms URL.
        for (int i = 0; i < items.length; i++) {
            about.findViewById(items[i]).performClick();
            Intent doc = started(PrivacyActivity.class);
            assertEquals("https://docs.example/web/dist/index.html#/terms/" + docs[i], doc.getStringExtra("url"));
        }
        about.findViewById(R.id.g6).performClick();
        PrivacyActivity page = start(PrivacyActivity.class, started(PrivacyActivity.class));
        assertFalse(page.isFinishing());
        // The record link leaves the app through ACTION_VIEW instead of PrivacyActivity.
        about.findViewById(R.id.x3).performClick();
        Intent icp = nextStarted();
        assertEquals(Intent.ACTION_VIEW, icp.getAction());
        assertEquals("https://beian.miit.gov.cn/", icp.getDataString());
    }

    /**
     * Shorthand for the application singleton, used inside until conditions.
     */
    static com.elvenia.axentbathbleconnect.MyApplication main() {
        return com.elvenia.axentbathbleconnect.MyApplication.getInstance();
    }

    /**
     * Runs 1 s of looper time, then consumes started intents until one matches. A false result has
     * drained the whole queue. An intent with no component can never match.
     */
    static boolean nextIs(Class<?> type) {
        run(1000);
        Intent next;
        while ((next = nextStarted()) != null) {
            if (type.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    CloudState.Message message(long id) {
        for (CloudState.Message m : cloud().messages) {
            if (m.id == id) {
                return m;
            }
        }
        // A missing id fails the test at once instead of returning null.
        throw new AssertionError("no message " + id);
    }

    /**
     * The 500 ms run lets the tab switch complete before the fragment is read.
     */
    static MessageFragment messageTab(MainActivity main) {
        main.findViewById(R.id.tab_3).performClick();
        run(500);
        return main.thirdTabFragment;
    }
}
