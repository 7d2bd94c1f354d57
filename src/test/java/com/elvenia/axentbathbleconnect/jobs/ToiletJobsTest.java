/*
 * Exercises the toilet screens end to end over the app's BLE link. Each test opens
 * ToiletMainActivity through its device tile and taps grid functions by key with tap. It then
 * follows the activities those taps start, and checks the frames in toilet().received, the
 * device's state fields and SpHelper preferences. lastToiletFrame and lastWashFrame scan the
 * received frames from newest to oldest, so each assert sees the frame sent by the last action.
 * click, tap and confirmDialog each run the looper afterwards, so frames and replies have been
 * handled before the next assert.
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
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.activity.ErrorActivity;
import com.elvenia.axentbathbleconnect.bathtub.BathtubMainNewActivity;
import com.elvenia.axentbathbleconnect.data.ErrorBean;
import com.elvenia.axentbathbleconnect.data.HostModalFunction;
import com.elvenia.axentbathbleconnect.toilet.AutoFlushTimeActivity;
import com.elvenia.axentbathbleconnect.toilet.FactoryMenuActivity;
import com.elvenia.axentbathbleconnect.toilet.FlipModeActivity;
import com.elvenia.axentbathbleconnect.toilet.FunctionSettingActivity;
import com.elvenia.axentbathbleconnect.toilet.MaintainActivity;
import com.elvenia.axentbathbleconnect.toilet.MoreSettingsActivity;
import com.elvenia.axentbathbleconnect.toilet.OneSetActivity;
import com.elvenia.axentbathbleconnect.toilet.SeatTempActivity;
import com.elvenia.axentbathbleconnect.toilet.SelfCheckActivity;
import com.elvenia.axentbathbleconnect.toilet.ToiletMainActivity;
import com.elvenia.axentbathbleconnect.toilet.WashActivity;
import com.elvenia.axentbathbleconnect.toilet.WashActivityNoDry;
import com.elvenia.axentbathbleconnect.view.MainViewLayout;

import java.util.List;
import java.util.Map;

import app.util.FrameBuilder;
import app.util.SpHelper;
import hosts.BathroomDevices;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 37-45: the toilet (device type 1), driven from its main screen over the BLE link to the
 * device stand-in; toilet frames 02 0A fc cmd sub, replies 02 0E.
 */
public class ToiletJobsTest extends PanelJobBase {

    private static MyApplication app() {
        return MyApplication.getInstance();
    }

    /**
     * The BathroomDevices of the base's device, whose fields the toilet's replies are built from
     * and whose received list records every frame the app sends.
     */
    private static BathroomDevices toilet() {
        return device().devices;
    }

    /** The toilet screen, opened from its tile on the device tab over the app's own link. */
    private ToiletMainActivity openToilet() {
        return openTile(ToiletMainActivity.class, BathroomDevices.TOILET);
    }

    /** Taps the function tile of the main grid, as the user does. */
    private static void tap(ToiletMainActivity main, String function) {
        // Finds the tile's grid position by function key in the app's current function list; if a
        // key appears twice, the last match wins. An unknown key leaves position at -1.
        List<HostModalFunction.FunctionListBean.FunctionBean> tiles = app().currentFunction.getFunction();
        int position = -1;
        for (int i = 0; i < tiles.size(); i++) {
            if (tiles.get(i).getFunction().equals(function)) position = i;
        }
        // The grid is looked up inside the MainViewLayout because the tiles live in that custom
        // view.
        GridView grid = ((MainViewLayout) main.findViewById(R.id.main_layout)).findViewById(R.id.w1);
        grid.performItemClick(grid.getChildAt(position), position, position);
        // One second of app time lets the frame go out and the device's reply be processed.
        run(1000);
    }

    /** Follows the activity the current screen started. */

    /** The last toilet frame the device received with this command byte. */
    private static byte[] lastToiletFrame(int cmd) {
        // Matches 32-byte frames that start 02 0A and whose fourth byte f[3] is the command. Per
        // the layout "02 0A fc cmd sub", f[4] is the sub byte the tests check; for example, after
        // "flush", lastToiletFrame(0x09)[4] is 0x00.
        List<byte[]> all = toilet().received;
        for (int i = all.size() - 1; i >= 0; i--) {
            byte[] f = all.get(i);
            if (f.length == 32 && f[0] == 0x02 && f[1] == 0x0A && (f[3] & 0xFF) == cmd) return f;
        }
        return null;
    }

    private static byte[] lastWashFrame() {
        List<byte[]> all = toilet().received;
        for (int i = all.size() - 1; i >= 0; i--) {
            byte[] f = all.get(i);
            // Wash frames carry the mode in the command's low nibble; the tests expect 1 for rear,
            // 2 for bidet, 3 for strong and 4 for dry.
            int mode = f[3] & 0x0F;
            if (f.length == 32 && f[1] == 0x0A && mode >= 1 && mode <= 4 && (f[3] & 0xFF) != 0x05) return f;
        }
        return null;
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        run(1000);
    }

    /**
     * Asserts that the newest dialog is showing before it taps the button, so a missing dialog
     * fails with a message and not a null pointer.
     */
    private static void confirmDialog(int buttonId) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("a dialog is shown", d != null && d.isShowing());
        d.findViewById(buttonId).performClick();
        run(1500);
    }

    private static String toast() {
        // Returns null when no toast was shown; the "nobody seated: no warning" checks depend on
        // this.
        return ShadowToast.getLatestToast() == null ? null : ShadowToast.getTextOfLatestToast();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    // ---------------------------------------------------------------------------------------
    // One run per job

    @Test
    public void job37_washesRearFrontAndStrongWithTheChosenKnobSettings() {
        // Washing needs a seated user; washWhileNobodyIsSeatedIsRefusedAndTheAppSaysSo shows the
        // refusal.
        toilet().seated = true;
        ToiletMainActivity main = openToilet();

        tap(main, "rearWash");
        WashActivityNoDry rear = follow(WashActivityNoDry.class);
        assertEquals(1, toilet().washCmd & 0x0F);
        // Flow gear 3 and position gear 4 send sub 0x23. The high nibble 2 is the flow and the low
        // nibble 3 is the position, and the toilet state reports each as its gear minus one.
        rear.washFlowFragment.setGear(3);
        run(500);
        click(rear, R.id.P9);
        rear.washPositionFragment.setGear(4);
        run(500);
        byte[] f = lastWashFrame();
        assertEquals(0x01, f[3] & 0x0F);
        assertEquals(0x23, f[4] & 0xFF);
        assertEquals(0x23, toilet().washSub);
        assertEquals(2, app().toiletState.getWashFlow());
        assertEquals(3, app().toiletState.getWashPosition());

        // Switching to bidet sets mode 2. Bidet flow gear 1 gives 0 in bits 4-6 of the sub,
        // following the same gear-minus-one rule.
        click(rear, R.id.E9);
        rear.bidetFlowFragment.setGear(1);
        run(500);
        assertEquals(0x02, toilet().washCmd & 0x0F);
        assertEquals(0x00, (toilet().washSub >> 4) & 0x07);

        tap(main, "strongWash");
        WashActivity strong = follow(WashActivity.class);
        // Strong flow gear 5 gives 4 in the sub's high nibble.
        strong.strongFlowKnob.setGear(5);
        run(700);
        assertEquals(0x03, toilet().washCmd & 0x0F);
        assertEquals(4, toilet().washSub >> 4);
        assertNull("no seat warning while seated", toast());

        tap(main, "stop");
        // Stop sends command 0x10 with sub 0 and clears the device's wash command.
        assertEquals(0x00, lastToiletFrame(0x10)[4]);
        assertEquals(0, toilet().washCmd);
    }

    @Test
    public void job38_driesWithTheChosenAirTemperature() {
        toilet().seated = true;
        ToiletMainActivity main = openToilet();

        tap(main, "dry");
        WashActivity dry = follow(WashActivity.class);
        // Drying opens with window mode 4. The wind temperature gear goes into the sub unchanged
        // (3 gives 3, 1 gives 1), unlike the wash gears.
        assertEquals(4, dry.windowMode);
        assertEquals(0x04, toilet().washCmd);
        dry.windTempKnob.setGear(3);
        run(500);
        assertEquals(0x04, toilet().washCmd);
        assertEquals(3, toilet().washSub);
        dry.windTempKnob.setGear(1);
        run(500);
        assertEquals(1, toilet().washSub);

        // The power button sends command 0x20 with sub 0x01.
        click(dry, R.id.power_layout);
        assertEquals(0x01, lastToiletFrame(0x20)[4]);
    }

    @Test
    public void job39_setsSeatTemperatureAndAutoSeatTemperature() {
        ToiletMainActivity main = openToilet();

        tap(main, "seatTemp");
        SeatTempActivity seat = follow(SeatTempActivity.class);
        // The seat gear reaches the device and the toilet state unchanged, and the label shows the
        // gear followed by the unit string R.string.n2.
        seat.knobFragment.setGear(2);
        run(500);
        assertEquals(2, toilet().seatGear);
        seat.knobFragment.setGear(4);
        run(500);
        assertEquals(4, toilet().seatGear);
        assertEquals("4 " + text(R.string.n2), seat.tempText.getText().toString());
        assertEquals(4, app().toiletState.getSeatTemperature());

        tap(main, "intelligenceTemp");
        // The tile toggles: on sends command 0x05 sub 0x11 and off sends sub 0x10. Each getValue
        // default is the opposite of the expected value, so a key that was never written fails the
        // assert.
        assertEquals(0x11, lastToiletFrame(0x05)[4]);
        assertEquals(true, SpHelper.getInstance().getValue("auto_temp", false));
        tap(main, "intelligenceTemp");
        assertEquals(0x10, lastToiletFrame(0x05)[4]);
        assertEquals(false, SpHelper.getInstance().getValue("auto_temp", true));
    }

    @Test
    public void job40_flushesAndOpensAndClosesLidAndSeat() {
        ToiletMainActivity main = openToilet();

        // Normal, big and half flush send subs 0x00, 0x02 and 0x01 on command 0x09; the device
        // counts the three flushes.
        tap(main, "flush");
        assertEquals(0x00, lastToiletFrame(0x09)[4]);
        tap(main, "bigFlush");
        assertEquals(0x02, lastToiletFrame(0x09)[4]);
        tap(main, "halfFlush");
        assertEquals(0x01, lastToiletFrame(0x09)[4]);
        assertEquals(3, toilet().flushCount);

        // The device's lidState goes 1 after openLid, 2 after openSeat and 0 after close.
        tap(main, "openLid");
        assertEquals(1, toilet().lidState);
        tap(main, "openSeat");
        assertEquals(2, toilet().lidState);
        tap(main, "close");
        assertEquals(0, toilet().lidState);
        assertNull("nobody seated: no warning", toast());
    }

    @Test
    public void job40_setsTheAutoFlushTimeOnTheModelTheToiletReports() {
        // The model is set before the screen opens, so the app builds its tiles for a toilet
        // reporting model 1, which has the three-gear auto-flush tile.
        toilet().toiletModel = 1;
        ToiletMainActivity main = openToilet();
        assertEquals(1, app().userId);
        tap(main, "autoFlushTimeThree");
        AutoFlushTimeActivity time = follow(AutoFlushTimeActivity.class);
        assertTrue(time.threeGear);
        // Gear 2 sends command 0x29 sub 0x02 and stores 2 under auto_flush_time_three.
        time.knobFragment.setGear(2);
        run(500);
        assertEquals(0x02, lastToiletFrame(0x29)[4]);
        assertEquals(2, SpHelper.getInstance().getValue("auto_flush_time_three", 0));
    }

    @Test
    public void job40_twoGearAutoFlushTimeOpensAtItsStoredGearFromTheSettings() {
        ToiletMainActivity main = openToilet();
        tap(main, "more");
        MoreSettingsActivity more = follow(MoreSettingsActivity.class);
        click(more, R.id.k3);
        FunctionSettingActivity settings = follow(FunctionSettingActivity.class);
        int i = 0;
        while (!settings.settingInfos.get(i).getKey().equals("autoFlushTime")) i++;
        ((RecyclerView) settings.findViewById(R.id.functionSettingList)).scrollToPosition(i);
        row(settings, i).performClick();
        AutoFlushTimeActivity time = follow(AutoFlushTimeActivity.class);
        assertFalse(time.threeGear);
        // The title shows the label at index 1 of the two-gear labels, read from the stored gear
        // when the screen opens.
        assertEquals(time.gearLabels.get(1), ((TextView) time.findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void job41_changesToiletSettingsAndRemembersThem() {
        ToiletMainActivity main = openToilet();
        tap(main, "more");
        MoreSettingsActivity more = follow(MoreSettingsActivity.class);
        click(more, R.id.k3);
        FunctionSettingActivity settings = follow(FunctionSettingActivity.class);

        // Row 0 is deodorant and starts checked; row 2 is water-out. Their preferences are checked
        // below with defaults opposite to the expected values.
        SwitchCompat deo = switchOf(settings, 0);
        assertTrue(deo.isChecked());
        deo.performClick();
        run(800);
        SwitchCompat water = switchOf(settings, 2);
        water.performClick();
        run(800);
        assertEquals(false, SpHelper.getInstance().getValue("deodorant_set", true));
        assertEquals(false, SpHelper.getInstance().getValue("waterout", true));
        // The device keeps the last value it received for each setting key.
        assertEquals(0x00, toilet().toiletSettings.get(0xCA).intValue());
        assertTrue(toilet().toiletSettings.containsKey(0x4A));

        // Row 3 opens a choice dialog; its first radio option is eco, which sends command 0x8A sub
        // 0x04.
        row(settings, 3).performClick();
        ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_items)).getChildAt(0).performClick();
        run(800);
        assertEquals("eco sends its frame", 0x04, lastToiletFrame(0x8A)[4]);
        assertEquals(0x04, toilet().toiletSettings.get(0x8A).intValue());

        // Records the frame count, then scrolls to the end and back so that rows are rebound. No
        // frame with bytes 0x0A 0x30 may appear after that count, because rebinding a switch must
        // not send a setting.
        int sent = toilet().received.size();
        RecyclerView list = settings.findViewById(R.id.functionSettingList);
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        row(settings, last);
        list.scrollToPosition(0);
        row(settings, 0);
        run(800);
        for (byte[] f : toilet().received.subList(sent, toilet().received.size())) {
            assertFalse("scrolling sends no setting", f[1] == 0x0A && f[2] == 0x30);
        }
        assertFalse(switchOf(settings, 0).isChecked());
        assertEquals(false, SpHelper.getInstance().getValue("deodorant_set", true));

        // The screen is reopened from more settings. The switches must come back from storage:
        // rows 0 and 2 stay off and the untouched row 1 stays on.
        settings.finish();
        click(more, R.id.k3);
        FunctionSettingActivity again = follow(FunctionSettingActivity.class);
        assertFalse(switchOf(again, 0).isChecked());
        assertFalse(switchOf(again, 2).isChecked());
        assertTrue(switchOf(again, 1).isChecked());
    }

    private static View row(Activity a, int row) {
        RecyclerView list = a.findViewById(R.id.functionSettingList);
        // Exact width 720 and height at most 1280 give the list a size, so it creates view
        // holders. findViewHolderForAdapterPosition only finds rows inside that laid-out area,
        // which is why callers scroll first.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    private static SwitchCompat switchOf(Activity a, int row) {
        return row(a, row).findViewById(R.id.R3);
    }

    @Test
    public void job42_personalisesTheWashSequence() {
        ToiletMainActivity main = openToilet();
        tap(main, "more");
        MoreSettingsActivity more = follow(MoreSettingsActivity.class);
        click(more, R.id.y5);
        OneSetActivity oneSet = follow(OneSetActivity.class);
        View wash = oneSet.washFragment.rootView;

        // Adding a step and confirming leaves two wash steps; the L7 button and its confirm then
        // send the sequence.
        wash.findViewById(R.id.l).performClick();
        run(500);
        confirmDialog(R.id.u5);
        assertEquals(2, app().washItemList.size());
        wash.findViewById(R.id.L7).performClick();
        run(500);
        confirmDialog(R.id.dlg_confirm_btn);

        // The sequence frame uses command 0x05 with f[4] 6 and f[5] 11. Two steps fill f[10] and
        // f[13] and leave f[16] at 0, and f[29] holds FrameBuilder's checksum over the frame.
        byte[] f = lastToiletFrame(0x05);
        assertNotNull(f);
        assertEquals(6, f[4]);
        assertEquals(11, f[5]);
        assertTrue("two steps", f[10] != 0 && f[13] != 0);
        assertEquals(0, f[16]);
        assertEquals("checksum", (byte) FrameBuilder.checksum(f), f[29]);
        assertEquals(6, toilet().toiletSettings.get(0x05).intValue());

        // After the save, a further add is refused with toast E5.
        wash.findViewById(R.id.l).performClick();
        run(500);
        assertEquals(text(R.string.E5), toast());

        // On a knob-synced model the flush step shows no temperature or position, also in a
        // recycled row of the wash step.
        app().currentFunction.getOther().setSyncToKnob(true);
        ListView washRows = oneSet.washFragment.listView;
        // Runs twice, once with a fresh view and once reusing the wash row's view. The flush row
        // must hide N9 and a6 either way, and converting it back to the wash row must show Y9
        // again.
        for (View row : new View[] {null, oneSet.washFragment.adapter.getView(0, null, washRows)}) {
            View flush = oneSet.washFragment.adapter.getView(1, row, washRows);
            assertEquals(View.GONE, flush.findViewById(R.id.N9).getVisibility());
            assertEquals(View.GONE, flush.findViewById(R.id.a6).getVisibility());
            View back = oneSet.washFragment.adapter.getView(0, flush, washRows);
            assertEquals(View.VISIBLE, back.findViewById(R.id.Y9).getVisibility());
        }

        // Bidet tab: rebinding the first row's view for the second row leaves the first row's
        // massage choice alone.
        click(oneSet, R.id.R);
        // Adds a second bidet step and taps its s5 control. The test then taps a5 on row 0, sets
        // massage to 3, and rebinds that same view for row 1.
        oneSet.bidetFragment.addButton.performClick();
        run(500);
        confirmDialog(R.id.u5);
        ListView bidetRows = oneSet.bidetFragment.listView;
        oneSet.bidetFragment.adapter.getView(1, null, bidetRows).findViewById(R.id.s5).performClick();
        View first = oneSet.bidetFragment.adapter.getView(0, null, bidetRows);
        first.findViewById(R.id.a5).performClick();
        oneSet.bidetFragment.adapter.getView(1, first, bidetRows);
        // Both the app's list and the adapter's map for row 0 must still hold 3 after the view was
        // rebound for row 1.
        assertEquals(3, app().bidetItemList.get(0).getMassage());
        assertEquals(3, ((Map) oneSet.bidetFragment.adapter.getItem(0)).get("massage"));
    }

    @Test
    public void job43_selfChecksAndReportsToAfterSale() {
        // 0x03 sets bits 0 and 1, which appear as codes 1 and 2: item names R.string.a plus "1"
        // and "2", and the report's code "1,2". Job 45's 0x05 likewise gives codes 1 and 3.
        toilet().hardState[1] = 0x03;
        // With the CALL_PHONE permission granted, the hot-line button starts ACTION_CALL.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ListView rows = openMaintenance();
        rows.performItemClick(null, 0, 0);
        run(500);
        SelfCheckActivity check = follow(SelfCheckActivity.class);

        click(check, R.id.O0);
        waitFor(() -> check.checking);
        // The self-check frame carries command 0x30 in f[3].
        assertEquals(0x30, lastToiletFrame(0x30)[3]);
        assertEquals(text(R.string.b2), check.items.get(0));
        assertEquals(text(R.string.a) + "1", check.items.get(1));
        assertEquals(text(R.string.a) + "2", check.items.get(2));

        click(check, R.id.L2);
        Dialog report = ShadowDialog.getLatestDialog();
        ((EditText) report.findViewById(R.id.J2)).setText("Seat sensor blinks");
        report.findViewById(R.id.u5).performClick();
        // Waits for the after-sale post; the extra run lets the success toast appear.
        waitFor(() -> !ota().posts.isEmpty());
        run(500);
        Map<String, String> post = ota().posts.get(0);
        assertEquals("ota.example/user/sendAfterSaleInfo", post.get("path"));
        assertEquals("Seat sensor blinks", post.get("describe"));
        assertEquals("1,2", post.get("code"));
        assertEquals(text(R.string.Z4), toast());

        click(check, R.id.D0);
        // The message is read before the dialog closes, so the test can check that the dialled
        // number is the one shown.
        String shown = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_message)).getText().toString();
        confirmDialog(R.id.dlg_confirm_btn);
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("the number shown is dialled", "tel:" + shown, call.getDataString());
    }

    /** The toilet's maintenance list, reached through its more settings. */
    private ListView openMaintenance() {
        // Path to the maintenance list: toilet screen, then more settings, then M7.
        ToiletMainActivity main = openToilet();
        tap(main, "more");
        MoreSettingsActivity more = follow(MoreSettingsActivity.class);
        click(more, R.id.M7);
        return follow(MaintainActivity.class).findViewById(R.id.p4);
    }

    /** Taps a maintenance row that asks for a password and answers it. */
    private static void unlockRow(ListView rows, int position, String password) {
        // Tapping a protected row opens a password prompt; the caller checks whether the next
        // screen opened.
        rows.performItemClick(null, position, position);
        run(500);
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.dlg_input)).setText(password);
        prompt.findViewById(R.id.dlg_confirm_btn).performClick();
        run(500);
    }

    @Test
    public void job44_maintainsFactoryValuesAndActuators() {
        ListView rows = openMaintenance();
        // Row 2 opens the factory menu once the password is accepted.
        unlockRow(rows, 2, "<FACTORY_PASSWORD>");
        FactoryMenuActivity factory = follow(FactoryMenuActivity.class);
        RecyclerView list = factory.findViewById(R.id.function_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 2000);
        // The first factory switch turns on exhibition mode: command 0x3B sub 0x01, bit 0 of the
        // device's exhibition byte, and the exhibit_mode preference.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.R3).performClick();
        run(800);
        assertEquals(0x01, lastToiletFrame(0x3B)[4]);
        assertEquals(0x01, toilet().exhibition5 & 0x01);
        assertEquals(true, SpHelper.getInstance().getValue("exhibit_mode", false));

        // Row 5 opens flip mode. Every action in its list is tapped once, which sends at least one
        // 0x37 frame and leaves the lid state at 0.
        unlockRow(rows, 5, "<FACTORY_PASSWORD>");
        FlipModeActivity flip = follow(FlipModeActivity.class);
        ListView actions = flip.findViewById(R.id.p4);
        for (int i = 0; i < actions.getAdapter().getCount(); i++) {
            actions.performItemClick(null, i, i);
            run(300);
        }
        assertNotNull(lastToiletFrame(0x37));
        assertEquals(0, toilet().lidState);

        ListView values = flip.findViewById(R.id.q4);
        View row = values.getAdapter().getView(0, null, values);
        // Stepping the first value sends command 0x37 sub 0x0C, and the app then holds the open
        // and close values the device reported.
        row.findViewById(R.id.w0).performClick();
        run(800);
        assertEquals(0x0C, lastToiletFrame(0x37)[4]);
        assertEquals(toilet().factoryValues[0], app().factoryDebugValues.getCoverOpenValue());
        assertEquals(toilet().factoryValues[1], app().factoryDebugValues.getCoverCloseValue());

        // The row recycled for the second value steps the second value.
        values.getAdapter().getView(1, row, values).findViewById(R.id.w0).performClick();
        run(800);
        assertEquals(0x0E, lastToiletFrame(0x37)[4]);
    }

    @Test
    public void job45_showsTheToiletErrorsFromTheWarningBarWithoutASelfCheck() {
        // 0x05 sets bits 0 and 2, which give error codes "1" and "3" below.
        toilet().hardState[1] = 0x05;
        ToiletMainActivity main = openToilet();
        // The main screen asks for the hard states on its own, so the warning bar can show errors
        // without a self-check frame.
        assertTrue("the app asked for the hard states: " + frames(), sent("02CA00B501"));
        assertNull("no self-check", lastToiletFrame(0x30));
        View bar = main.findViewById(R.id.warn_view);
        assertEquals(View.VISIBLE, bar.getVisibility());

        bar.findViewById(R.id.a).performClick();
        ErrorActivity errors = follow(ErrorActivity.class);
        // The error screen opened from the toilet's bar lists errors for device type 1.
        assertEquals(1, errors.deviceType);
        assertEquals(2, errors.errorList.size());
        assertEquals("1", ((ErrorBean) errors.errorList.get(0)).getCode());
        assertEquals("3", ((ErrorBean) errors.errorList.get(1)).getCode());
        ListView list = errors.findViewById(R.id.o4);
        assertEquals(2, list.getAdapter().getCount());
    }

    // ---------------------------------------------------------------------------------------
    // Rules and error paths

    @Test
    public void washWhileNobodyIsSeatedIsRefusedAndTheAppSaysSo() {
        // Nobody is seated, so the wash is not started: the device's wash command stays 0 and
        // toast G3 explains why.
        ToiletMainActivity main = openToilet();
        tap(main, "ladyWash");
        follow(WashActivityNoDry.class);
        run(500);
        assertEquals(0, toilet().washCmd);
        assertEquals(text(R.string.G3), toast());
    }

    @Test
    public void closingTheLidWhileSeatedWarns() {
        // Closing while seated is warned against with toast W4.
        toilet().seated = true;
        ToiletMainActivity main = openToilet();
        tap(main, "close");
        assertEquals(text(R.string.W4), toast());
    }

    @Test
    public void afterSaleReportNeedsADescriptionAndWrongFactoryPasswordIsRefused() {
        toilet().hardState[1] = 0x01;
        ListView rows = openMaintenance();
        // A wrong factory password shows toast z2 and starts no activity.
        unlockRow(rows, 2, "1234");
        assertEquals(text(R.string.z2), toast());
        assertNull(nextStarted());

        rows.performItemClick(null, 0, 0);
        run(500);
        SelfCheckActivity check = follow(SelfCheckActivity.class);
        // The first report tap comes before any check and gets toast z3. The second, after a check
        // but with an empty description, gets y2, and no post is made.
        click(check, R.id.L2);
        assertEquals("nothing to report before a check", text(R.string.z3), toast());
        click(check, R.id.O0);
        waitFor(() -> check.checking);
        click(check, R.id.L2);
        ShadowDialog.getLatestDialog().findViewById(R.id.u5).performClick();
        run(1000);
        assertEquals(text(R.string.y2), toast());
        assertTrue(ota().posts.isEmpty());
    }

    @Test
    public void bathtubAndShowerErrorsListUnderTheirOwnDeviceType() {
        // Bathtub error 0x02 lists as E6, and shower error 0x04 lists as F6 on the shower model 3.
        toilet().bathtubError = 0x02;
        toilet().showerError = 0x04;
        openDeviceTab();
        assertTrue(app().settingList.isEmpty());

        BathtubMainNewActivity tub = start(BathtubMainNewActivity.class);
        View bar = tub.findViewById(R.id.d);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.findViewById(R.id.a).performClick();
        ErrorActivity tubErrors = follow(ErrorActivity.class);
        assertEquals(1, tubErrors.errorList.size());
        assertEquals("E6", ((ErrorBean) tubErrors.errorList.get(0)).getCode());

        // The shower's errors are opened directly with deviceType 3, since this flow does not go
        // through a shower screen.
        ErrorActivity showerErrors = start(ErrorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ErrorActivity.class).putExtra("deviceType", 3));
        assertEquals(1, showerErrors.errorList.size());
        assertEquals("F6 on the stand-in's shower model 3", "F6", ((ErrorBean) showerErrors.errorList.get(0)).getCode());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) {
        // Polls for up to 300 × 100 ms of app time; it returns quietly on timeout and leaves the
        // failure to the caller's asserts.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) run(100);
    }
}
