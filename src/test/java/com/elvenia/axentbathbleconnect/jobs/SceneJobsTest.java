/*
 * Checks the scene cards on the home tab: running scenes, refusing one whose sub-device is
 * missing, opening a scenario guide, and saving, naming and deleting personal scenes. Each test
 * opens the main screen through PanelJobBase, then finds cards by scene type in the home
 * fragment's combine adapter rather than by position, since the list order depends on what the
 * cloud returns. Results are checked in the frames sent to the device, in the cloud's stored
 * scenes and requests, and in the card data the adapter holds.
 */
package com.elvenia.axentbathbleconnect.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.AtmosLightSettingActivity;
import com.elvenia.axentbathbleconnect.activity.BathSettingActivity;
import com.elvenia.axentbathbleconnect.activity.BurgerSettingActivity;
import com.elvenia.axentbathbleconnect.activity.CurtainEditActivity;
import com.elvenia.axentbathbleconnect.activity.LightSettingActivity;
import com.elvenia.axentbathbleconnect.activity.MirrorSettingActivity;
import com.elvenia.axentbathbleconnect.activity.ModeEditActivity;
import com.elvenia.axentbathbleconnect.activity.PrivacyActivity;
import com.elvenia.axentbathbleconnect.activity.TowelSettingActivity2;
import com.elvenia.axentbathbleconnect.data.CombineBean;
import com.elvenia.axentbathbleconnect.data.ModeEditBean;

import device.HomeFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import hosts.BathroomDevices;
import hosts.CloudState;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 32-35: the scene cards of the home tab, the scenario guides and personal scenes. */
public class SceneJobsTest extends PanelJobBase {

    HomeFragment home() {
        // Only valid after openMain, which sets main; the home tab's fragment is expected to be a
        // HomeFragment.
        return (HomeFragment) main.panelFragment;
    }

    GridView openHome() {
        openMain();
        return home().sceneGrid;
    }

    /**
     * Index of the first card whose scene type matches, or -1 when the adapter holds none of that
     * type.
     */
    int card(int sceneType) {
        for (int i = 0; i < home().combineAdapter.getItems().size(); i++) {
            if (((CombineBean) home().combineAdapter.getItems().get(i)).getSceneType() == sceneType) return i;
        }
        return -1;
    }

    CombineBean bean(int sceneType) {
        // Looks the card up again on each call, so after the list reloads it returns the current
        // bean for the type.
        return (CombineBean) home().combineAdapter.getItems().get(card(sceneType));
    }

    void toggle(GridView grid, int sceneType) {
        // Builds a fresh row view from the adapter and clicks its p7 child there; the click
        // reaches whatever listener getView attached, without the row being on screen.
        View v = grid.getAdapter().getView(card(sceneType), null, grid);
        v.findViewById(R.id.p7).performClick();
        // 1.5 s lets the frame go out and the card's state change before the caller checks them.
        run(1500);
    }

    void tap(GridView grid, int sceneType) {
        int p = card(sceneType);
        // The position is passed as the id as well.
        grid.performItemClick(grid.getAdapter().getView(p, null, grid), p, p);
        run(500);
    }

    static CloudState.Scene scene(long id, long type, int userId, String title) {
        CloudState.Scene s = new CloudState.Scene();
        s.id = id;
        s.sceneType = type;
        s.userId = userId;
        s.title = title;
        s.macAddress = "AA:BB:CC:DD:EE:01";
        // The scene type goes in as two hex digits: type 18 gives "12", so the command starts
        // "02CA00B212" and is 8 + 2 + 2 + 46 + 4 = 62 hex digits long.
        s.commandHex = "02CA00B2" + String.format("%02X", type) + "00" + "0".repeat(46) + "0B04";
        // Same pattern for the light command: 8 + 2 + 50 + 4 = 64 hex digits.
        s.lightCommandHex = "02CA00C4" + String.format("%02X", type) + "0".repeat(50) + "0B04";
        s.createTime = "2026-12-01 08:00:00";
        return s;
    }

    // Job 32
    @Test
    public void scenesRunFromTheHomeCards() {
        GridView grid = openHome();
        toggle(grid, 0);
        // The frame list is the failure message, so a miss shows everything that was sent.
        assertTrue(frames().toString(), sent("02CA00B20001"));
        assertEquals(1, device().devices.openScene);
        assertTrue(bean(0).isOpen());

        toggle(grid, 1);
        assertTrue(frames().toString(), sent("02CA00B20101"));
        assertEquals(2, device().devices.openScene);
        assertTrue(bean(1).isOpen());
        // Opening card 1 marks card 0 closed: only one of these scenes is open at a time.
        assertFalse(bean(0).isOpen());

        toggle(grid, 4);
        assertTrue(frames().toString(), sent("02CA00B20401"));
    }

    // Job 32: a scene needs its sub-device
    @Test
    public void aSceneWithoutItsSubDeviceIsRefused() {
        // Removed before the main screen opens, so the app loads the device without the toilet.
        device().devices.bound.remove(BathroomDevices.TOILET);
        GridView grid = openHome();
        toggle(grid, 0);
        assertNotNull(find(dialogView(), main.getString(R.string.toiletRemindText)));
        // The refused scene sends no frame with this prefix at all.
        assertFalse(sent("02CA00B200"));
    }

    // Job 33
    @Test
    public void aBathroomWithoutPanelOpensTheScenarioGuide() {
        GridView grid = openHome();
        // Switches to bathroom 1 through the listener itself rather than through a view.
        main.bathroomClickListener.onBathroomClick(1);
        run(1000);
        tap(grid, 2);
        Intent guide = nextStarted();
        assertEquals(PrivacyActivity.class.getName(), guide.getComponent().getClassName());
        // The guide is the document page opened with a fixed guide URL, not a separate screen.
        assertEquals("https://guide.vendor.example/web/dist/index.html#/scenario-guide/bath", guide.getStringExtra("url"));
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, guide).setup().get();
        assertNotNull(find(page.getWindow().getDecorView(), main.getString(R.string.bathTub)));
    }

    // Job 35
    @Test
    public void personalScenesNameTheirCardsAndCanBeDeleted() throws Exception {
        // The personal scenes belong to the first account the cloud holds.
        int me = cloud().accounts.keySet().iterator().next();
        // Added before the main screen opens, so the list loaded for the gateway already contains
        // both.
        cloud().scenes.add(scene(71, 18, me, "Morning shower"));
        cloud().scenes.add(scene(72, 19, me, "Long bath"));
        GridView grid = openHome();
        // The colons of the MAC address are URL-encoded as %3A in the recorded path.
        assertNotNull(request("GET /personalization/user/list?macAddress=AA%3ABB%3ACC%3ADD%3AEE%3A01"));
        assertEquals("Morning shower", bean(18).getTitle());
        assertEquals("Long bath", bean(19).getTitle());
        assertEquals(71, bean(18).getModeId());

        tap(grid, 18);
        Intent edit = nextStarted();
        assertEquals(ModeEditActivity.class.getName(), edit.getComponent().getClassName());
        ModeEditActivity editor = start(ModeEditActivity.class, edit);
        // Deletes by the id in the intent; the default of -1 is used only if that extra is
        // missing.
        editor.deleteMode(edit.getLongExtra("personalModeId", -1));
        run(2000);
        assertNotNull(request("DELETE /personalization/delete/71"));
        // Of the two scenes, only the one with id 72 is left.
        assertEquals(1, cloud().scenes.size());
        // After the delete, card 1 is expected to show the default shower title.
        assertEquals(main.getString(R.string.bathroomShower), bean(1).getTitle());
    }

    // Job 34
    @Test
    public void aCustomisedSceneIsSavedToTheCloud() throws Exception {
        GridView grid = openHome();
        // Card 1 is saved without changes; the save request is expected to carry scene type 18.
        tap(grid, 1);
        Intent edit = nextStarted();
        ModeEditActivity editor = start(ModeEditActivity.class, edit);
        run(1000);
        editor.findViewById(R.id.btnSave).performClick();
        run(2000);
        RecordedRequest save = request("POST /personalization/save?");
        assertNotNull(save);
        assertEquals("18", save.getRequestUrl().queryParameter("sceneType"));
        assertEquals("AA:BB:CC:DD:EE:01", save.getRequestUrl().queryParameter("macAddress"));
        // 18 is 0x12, so the command sent starts with the same five bytes that scene() would give
        // type 18.
        assertTrue(save.getRequestUrl().queryParameter("commandHex").startsWith("02CA00B212"));
        assertEquals(1, cloud().scenes.size());
        assertTrue(editor.isFinishing());
        // Waits again after the editor finishes so the home cards can reload and show the new
        // scene.
        run(2000);
        assertTrue(bean(18).isAdd());
    }

    // Job 34: each part of the bath scene opens its settings screen with the gateway's stored values
    @Test
    @SuppressWarnings("unchecked")
    public void theSceneSettingScreensOpenWithTheStoredValues() throws Exception {
        GridView grid = openHome();
        tap(grid, 2);
        ModeEditActivity editor = start(ModeEditActivity.class, nextStarted());
        run(1000);
        // Opening the editor asks the gateway for the stored settings before any settings screen
        // is opened.
        assertTrue(frames().toString(), sent("02CA00C003"));
        Map<String, String> shown = new LinkedHashMap<>();
        // Each settings screen mapped to a text it must show with the gateway's stored values.
        shown.put(BathSettingActivity.class.getName(), "2档");
        shown.put(CurtainEditActivity.class.getName(), "50%");
        shown.put(MirrorSettingActivity.class.getName(), "10分钟");
        shown.put(BurgerSettingActivity.class.getName(), "30");
        shown.put(TowelSettingActivity2.class.getName(), "40℃");
        shown.put(LightSettingActivity.class.getName(), "100%");
        shown.put(AtmosLightSettingActivity.class.getName(), "100%");
        Map<String, String> opened = new LinkedHashMap<>();
        for (int i = 0; i < editor.adapter.getItems().size(); i++) {
            String title = ((ModeEditBean) editor.adapter.getItems().get(i)).getTitle();
            // Every item of the editor's grid is clicked once, in adapter order, and must start a
            // screen.
            editor.gridView.performItemClick(editor.gridView.getAdapter().getView(i, null, editor.gridView), i, i);
            Intent open = nextStarted();
            assertNotNull(title, open);
            String name = open.getComponent().getClassName();
            Activity screen = start((Class<Activity>) Class.forName(name), open);
            assertFalse(name, screen.isFinishing());
            assertNotNull(name + " shows " + shown.get(name), find(screen.getWindow().getDecorView(), shown.get(name)));
            opened.put(name, title);
        }
        // The key sets are compared as sets, so each of the seven screens must have opened at
        // least once and no other screen may appear.
        assertEquals(shown.keySet(), opened.keySet());
    }
}
