/*
 * Drives each bathroom sub-device screen through the simulated gateway. It checks both the state
 * the gateway model ends up with and the parameters saved to the fake cloud account. Each test
 * seeds saved parameters with saveParams, then starts a screen and links it with connectGateway,
 * or reaches it with openTile. It then clicks tiles or fires knob and view listeners directly.
 * After each action, run lets the queued work finish before devices() and cloud() are read.
 * Several assertions pass the frames() dump as their message, so a failure shows what was actually
 * sent.
 */
package com.elvenia.axentbathbleconnect.jobs;

import static com.elvenia.axentbathbleconnect.jobs.BathtubJobsTest.connectGateway;
import static com.elvenia.axentbathbleconnect.jobs.BathtubJobsTest.gatewayName;
import static com.elvenia.axentbathbleconnect.jobs.BathtubJobsTest.saveParams;
import static com.elvenia.axentbathbleconnect.jobs.BathtubJobsTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.JobTest;
import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.burger.BathBurgerMainNewActivity;
import com.elvenia.axentbathbleconnect.burger.BathBurgerOrderActivity;
import com.elvenia.axentbathbleconnect.curtain.CurtainParamsActivity;
import com.elvenia.axentbathbleconnect.flow.FlowMainActivity;
import com.elvenia.axentbathbleconnect.lighting.AtmosphereLightParamsActivity;
import com.elvenia.axentbathbleconnect.data.SubDeviceFuncInfo;
import com.elvenia.axentbathbleconnect.lighting.LightingMainActivity;
import com.elvenia.axentbathbleconnect.lighting.LightingParamsActivity;
import com.elvenia.axentbathbleconnect.mirror.MirrorMainNewActivity;
import com.elvenia.axentbathbleconnect.shower.ShowerSmartMainActivity;
import com.elvenia.axentbathbleconnect.towel.TowelParamsActivity;
import com.elvenia.axentbathbleconnect.view.CurtainControlView;
import com.elvenia.axentbathbleconnect.view.DeviceParamValueView;
import com.elvenia.axentbathbleconnect.view.KnobView;

import hosts.BathroomDevices;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 49–56: the bath heater, the shower, the faucet, the towel racks, the mirrors, the curtain and the lights, each a sub-device of the gateway panel. */
public class DeviceJobsTest extends PanelJobBase {

    /**
     * Shortcut to the simulated sub-device state held by the gateway model; every assertion calls
     * it again, so it sees what earlier steps changed.
     */
    static BathroomDevices devices() {
        return device().devices;
    }

    @Test
    public void job51_faucetOnAtTheSavedTemperatureAndGearThenOff() {
        saveParams("faucet", "faucetWaterTemperature", 42, "faucetWaterFlow", 3);
        // The gateway name is placed on the application before this screen is created, as the bath
        // heater jobs started the same way also do.
        MyApplication.getInstance().pendingName = gatewayName();
        FlowMainActivity screen = start(FlowMainActivity.class);
        connectGateway(screen);
        GridView grid = screen.findViewById(R.id.r3);
        // The same control on the first tile toggles the faucet: the first click turns it on, the
        // second turns it off.
        tile(grid, 0).findViewById(R.id.d6).performClick();
        // Each action is followed by run so the queued sending completes before the simulated
        // state is checked.
        run(1500);
        assertTrue(frames().toString(), devices().faucetOn);
        // The saved temperature 42 reaches the device as 420, ten times the stored value, while
        // the saved gear 3 passes unchanged.
        assertEquals(420, devices().faucetTemp);
        assertEquals(3, devices().faucetGear);
        tile(grid, 0).findViewById(R.id.d6).performClick();
        run(1500);
        assertTrue(!devices().faucetOn);
    }

    @Test
    public void job52_towelAndBathTowelRacksTakeTheirOwnTemperatureAndHours() {
        // Both rack types go through the same screen, chosen by the windowType extra; the towel
        // rack lands in index 0 and the bath towel rack in index 1.
        for (String windowType : new String[]{"towel", "bath_towel"}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TowelParamsActivity.class)
                    .putExtra("windowType", windowType);
            TowelParamsActivity screen = start(TowelParamsActivity.class, intent);
            // Only the first screen connects; the second screen uses the gateway link made for the
            // first.
            if (windowType.equals("towel")) {
                connectGateway(screen);
            }
            ((KnobView) screen.findViewById(R.id.U7)).gearChangeListener.onGearChanged(4);
            run(1500);
            ((KnobView) screen.findViewById(R.id.I6)).gearChangeListener.onGearChanged(5);
            run(1500);
        }
        // For both racks, the knob U7 at gear 4 arrives as temperature 45 and the knob I6 at gear
        // 5 as 5 hours; the cloud keeps the gear 4 itself, not 45.
        assertEquals(frames().toString(), 45, devices().towelTemp[0]);
        assertEquals(5, devices().towelHours[0]);
        assertEquals(45, devices().towelTemp[1]);
        assertEquals(5, devices().towelHours[1]);
        Map<String, Object> towel = cloud().account(BathtubJobsTest.PHONE).params.get("towel");
        Map<String, Object> bathTowel = cloud().account(BathtubJobsTest.PHONE).params.get("bathTowel");
        // The two racks save under different keys, towel and bathTowel, each with its own field
        // names.
        assertEquals(5, towel.get("towelHeatTime"));
        assertEquals(4, towel.get("towelTemperature"));
        assertEquals(5, bathTowel.get("bathTowelHeatTime"));
    }

    @Test
    public void job53_secondMirrorLightAndDefogFromItsSavedParams() {
        // Mirror 2's saved light level 2 and defog duration 3 are used when its tiles are switched
        // on.
        saveParams("mirror2", "mirrorType", 2, "mirrorLight", 2, "mirrorFogDuration", 3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MirrorMainNewActivity.class)
                .putExtra("windowType", "mirror_2");
        MirrorMainNewActivity screen = start(MirrorMainNewActivity.class, intent);
        connectGateway(screen);
        GridView grid = screen.findViewById(R.id.grid_view);
        // The saved duration 3 shows as 15 minutes on the defog tile and reaches the device as 15,
        // so each step is five minutes.
        assertEquals("15分钟", ((TextView) tile(grid, 1).findViewById(R.id.s7)).getText().toString());
        // Tile 0 switches the light and tile 1 the defog function, each through its e6 control.
        tile(grid, 0).findViewById(R.id.e6).performClick();
        run(1500);
        tile(grid, 1).findViewById(R.id.e6).performClick();
        run(1500);
        assertEquals(frames().toString(), 2, devices().mirrorLight[1]);
        assertTrue(devices().mirrorFog[1]);
        assertEquals(15, devices().mirrorFogMinutes[1]);
        // Index 1 holds mirror 2; index 0 must stay at 0 to show that the commands went only to
        // the second mirror.
        assertEquals("mirror 1 untouched", 0, devices().mirrorLight[0]);
    }

    @Test
    public void job54_curtainOpensAtItsSavedCloseLevelIsDraggedAndSavedThenMadeTransparent() {
        // The close ratio is stored in tens of percent, so the saved 4 shows as "40".
        saveParams("curtain", "curtainCloseRatio", 4);
        CurtainParamsActivity screen = openTile(CurtainParamsActivity.class, BathroomDevices.CURTAIN);
        assertEquals("40", ((DeviceParamValueView) screen.findViewById(R.id.percent_param_view)).valueView.getText().toString());
        CurtainControlView curtain = screen.findViewById(R.id.curtain_view);
        // The drag is reported as a touch start, a new open ratio and a touch end, fired on the
        // listener directly.
        curtain.listener.onTouchingChanged(true);
        curtain.listener.onOpenRatioChanged(0.7f);
        curtain.listener.onTouchingChanged(false);
        run(1500);
        // An open ratio of 0.7 leaves the curtain 30 percent closed, so the device gets 30 and the
        // cloud stores the close ratio 3.
        assertEquals(frames().toString(), 30, devices().curtainPercent);
        assertEquals(3, cloud().account(BathtubJobsTest.PHONE).params.get("curtain").get("curtainCloseRatio"));
        screen.findViewById(R.id.transparent_button).performClick();
        run(1500);
        assertEquals(0x5A, devices().curtainAngle);
        screen.findViewById(R.id.blackout_button).performClick();
        run(1500);
        assertEquals(0, devices().curtainAngle);
        // All open drives curtainPercent to 0 and all close to 100, so the value counts how far
        // the curtain is closed.
        screen.findViewById(R.id.all_open_button).performClick();
        run(1500);
        assertEquals("fully open", 0, devices().curtainPercent);
        screen.findViewById(R.id.all_close_button).performClick();
        run(1500);
        assertEquals("fully closed", 100, devices().curtainPercent);
    }

    @Test
    public void job56_ambientLightColourAndBrightnessWhileItIsOn() {
        // The first screen only makes the link and lets the app learn, through a gateway
        // notification, that the ambient light is on.
        AtmosphereLightParamsActivity first = start(AtmosphereLightParamsActivity.class);
        connectGateway(first);
        devices().ambientOn = true;
        // notifyApp delivers the ambient light's state as if the gateway had reported it, after
        // ambientOn was set on the model.
        device().notifyApp(java.util.Collections.singletonList(devices().state(BathroomDevices.AMBIENT)));
        run(1000);
        first.finish();
        // A second screen is started once the on state has been received; the knobs below act on
        // this one.
        AtmosphereLightParamsActivity screen = start(AtmosphereLightParamsActivity.class);
        ((KnobView) screen.findViewById(R.id.atmosphere_color_knob)).gearChangeListener.onGearChanged(5);
        run(1500);
        ((KnobView) screen.findViewById(R.id.atmosphere_brightness_knob)).gearChangeListener.onGearChanged(6);
        run(1500);
        // Colour gear 5 is sent as colour 5 and brightness gear 6 as 60; the cloud keeps both gear
        // values.
        assertEquals(frames().toString(), 5, devices().ambientColour);
        assertEquals(60, devices().ambientBrightness);
        Map<String, Object> saved = cloud().account(BathtubJobsTest.PHONE).params.get("atmosphereLight");
        assertEquals(5, saved.get("atmosphereLightColor"));
        assertEquals(6, saved.get("atmosphereLightBrightness"));

        // the seven-colour cycle has no brightness: the turn is refused and nothing is sent
        ((KnobView) screen.findViewById(R.id.atmosphere_color_knob)).gearChangeListener.onGearChanged(8);
        run(1500);
        ((KnobView) screen.findViewById(R.id.atmosphere_brightness_knob)).gearChangeListener.onGearChanged(3);
        run(1500);
        assertEquals("七彩循环模式下无法调节亮度", ShadowToast.getTextOfLatestToast());
        // The colour change to 8 is still sent, while the later brightness turn leaves the device
        // at 60.
        assertEquals(8, devices().ambientColour);
        assertEquals(60, devices().ambientBrightness);
    }

    @Test
    public void job55_zoneLightsSwitchOnZoneByZoneAndTheLitWashZoneTakesItsBrightness() {
        // Every zone's brightness is saved as 4 and the colours differ, so a change to one zone
        // can be told apart from the rest.
        saveParams("floodLight", "showerLightBrightness", 4, "showerLightColor", 2, "bathLightBrightness", 4,
                "bathLightColor", 3, "toiletLightBrightness", 4, "toiletLightColor", 1, "washLightBrightness", 4,
                "washLightColor", 1, "otherLightBrightness", 4, "otherLightColor", 1);
        // Bit 0x08 marks the wash zone as lit before the screen opens; the grid item at position 3
        // must then report itself open.
        devices().lightOn = 0x08;
        LightingMainActivity screen = openTile(LightingMainActivity.class, BathroomDevices.LIGHTING);
        run(2000);
        GridView grid = screen.findViewById(R.id.grid_device);
        assertEquals("five zones", 5, grid.getAdapter().getCount());
        assertTrue("the wash zone shows lit", ((SubDeviceFuncInfo) grid.getAdapter().getItem(3)).isOpen());
        tile(grid, 0).findViewById(R.id.e6).performClick();
        run(1500);
        tile(grid, 2).findViewById(R.id.e6).performClick();
        run(1500);
        // The two clicked zones add bits 0x01 and 0x02 to the mask, and the wash bit stays set.
        assertEquals(frames().toString(), 0x08 | 0x02 | 0x01, devices().lightOn);

        // Clicking position 3 makes the screen start the wash zone's parameter screen; nextStarted
        // returns the intent it fired, which is then started by hand.
        grid.performItemClick(null, 3, 3);
        LightingParamsActivity wash = start(LightingParamsActivity.class, nextStarted());
        ((KnobView) wash.findViewById(R.id.o0)).gearChangeListener.onGearChanged(3);
        run(1500);
        // Brightness gear 3 reaches the device as 80 in zoneBrightness[3]. The cloud keeps gear 3
        // under washLightBrightness and leaves the shower zone's colour at 2.
        assertEquals(frames().toString(), 80, devices().zoneBrightness[3]);
        Map<String, Object> saved = cloud().account(BathtubJobsTest.PHONE).params.get("floodLight");
        assertEquals(3, saved.get("washLightBrightness"));
        assertEquals("the shower zone keeps its colour", 2, saved.get("showerLightColor"));
    }

    @Test
    public void job50_showerOutletAtTheSavedTemperatureAndFlowNoPreDrainWhileWaterRuns() {
        // The saved temperature 18 reaches the device as 380, and the saved flow 4 arrives
        // unchanged.
        saveParams("shower", "showerTemperature", 18, "showerFlow", 4, "showerPreWater", 5);
        ShowerSmartMainActivity screen = openTile(ShowerSmartMainActivity.class, BathroomDevices.SHOWER);
        GridView grid = screen.findViewById(R.id.r3);
        // Tile 2 opens one outlet, seen on the device as bit 0x08 of showerOutlets.
        tile(grid, 2).findViewById(R.id.e6).performClick();
        run(1500);
        assertEquals(frames().toString(), 0x08, devices().showerOutlets);
        assertEquals(380, devices().showerTemp);
        assertEquals(4, devices().showerFlow);

        // The last tile is the pre-drain; with water running it only shows a dialog, so no frame
        // starting 02CA03A1 goes out and showerPreDrain stays 0.
        tile(grid, grid.getAdapter().getCount() - 1).findViewById(R.id.e6).performClick();
        run(1000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue("no pre-drain while water runs", !sent("02CA03A1"));
        assertEquals(0, devices().showerPreDrain);
    }

    @Test
    public void job49_bathHeaterExhaustAtTheSavedDurationThenChangeAirThenDehumidify() {
        // The saved duration setting 2 reaches the device as 30 minutes.
        saveParams("bathHeater", "bathBurgerBlow", 2, "burgerDuration", 2);
        MyApplication.getInstance().pendingName = gatewayName();
        BathBurgerMainNewActivity screen = start(BathBurgerMainNewActivity.class);
        connectGateway(screen);
        GridView grid = screen.findViewById(R.id.function_grid);
        // Tile 1 sets bit 0x08 and tile 2 adds 0x02 while 0x08 stays set. Tile 4 must set 0x40,
        // and the last check masks only that bit.
        tile(grid, 1).findViewById(R.id.e6).performClick();
        run(1500);
        assertEquals(frames().toString(), 0x08, devices().heaterBits);
        assertEquals(30, devices().heaterMinutes);
        tile(grid, 2).findViewById(R.id.e6).performClick();
        run(1500);
        assertEquals(0x08 | 0x02, devices().heaterBits);
        tile(grid, 4).findViewById(R.id.e6).performClick();
        run(1500);
        assertEquals(0x40, devices().heaterBits & 0x40);
    }

    @Test
    public void job49_bookTheHeaterAndTheHeaterScreenShowsTheBooking() {
        // The booking screen is started directly and finds the gateway through pendingName.
        MyApplication.getInstance().pendingName = gatewayName();
        BathBurgerOrderActivity order = start(BathBurgerOrderActivity.class);
        // tomorrow: today's default, the next five-minute mark, can pass while the test runs
        pickBookingTime(order, 1);
        // B5 submits the booking to the fake cloud with the gateway's name, device type 7 and a
        // command starting 02CA070401, compared regardless of case.
        order.findViewById(R.id.B5).performClick();
        run(2000);
        assertEquals(ShadowToast.getTextOfLatestToast(), 1, cloud().schedules.size());
        assertEquals(gatewayName(), cloud().schedules.get(0).deviceName);
        assertEquals(7, cloud().schedules.get(0).deviceType);
        assertTrue(cloud().schedules.get(0).command, cloud().schedules.get(0).command.toUpperCase().startsWith("02CA070401"));
        order.finish();

        // A fresh heater screen reads the booking back, and tile 0 must end with the five
        // characters of executeTime starting at index 11.
        BathBurgerMainNewActivity screen = start(BathBurgerMainNewActivity.class);
        run(1500);
        GridView grid = screen.findViewById(R.id.function_grid);
        String shown = ((TextView) tile(grid, 0).findViewById(R.id.s7)).getText().toString();
        assertTrue(shown, shown.endsWith(cloud().schedules.get(0).executeTime.substring(11, 16)));
    }
}
