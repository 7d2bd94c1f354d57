/*
 * Maps a setting key to the localized label shown for it. Several aliases share one label, and an
 * unknown key gives an empty string instead of null.
 */
package com.elvenia.axentbathbleconnect.control;

import android.content.Context;

import com.elvenia.axentbathbleconnect.R;

/**
 * Holds only a static method and is never meant to be instantiated.
 */
public abstract class SettingLabelResolver {

    public static String getSettingLabel(Context context, String key) {
        // A switch on a String compares keys with equals, so matching is case-sensitive, and a
        // null key throws NullPointerException before any case is tried.
        switch (key) {
            // The base key and its "Three" variant share one seat temperature label.
            case "seatTemp":
            case "seatTempThree":
                return context.getString(R.string.q5);

            case "autoClose":
                return context.getString(R.string.j);

            case "autoFlip":
                return context.getString(R.string.k);

            case "autoDeo":
                return context.getString(R.string.P0);

            case "urinationTest":
                return context.getString(R.string.k6);

            case "hostVolume":
                return context.getString(R.string.s2);

            case "speechRecognition":
                return context.getString(R.string.n6);

            case "remotePair":
                return context.getString(R.string.F4);

            case "recoveryHostData":
                return context.getString(R.string.B4);

            case "selfClean":
                return context.getString(R.string.n0);

            case "descaling":
                return context.getString(R.string.k0);

            case "strongSterilize":
                return context.getString(R.string.G5);

            case "autoPlasmaSterilize":
                return context.getString(R.string.q);

            case "closeFlush":
                return context.getString(R.string.q0);

            case "autoFlush":
                return context.getString(R.string.h2);

            // Both auto-flush time keys return the same label, matching the seat temperature pair.
            case "autoFlushTime":
            case "autoFlushTimeThree":
                return context.getString(R.string.l);

            case "peopleLeaveFlushTime":
                return context.getString(R.string.l4);

            case "standBy":
                return context.getString(R.string.A5);

            case "waterOut":
                return context.getString(R.string.A6);

            case "gestureFlip":
                return context.getString(R.string.o2);

            case "autoFoamShield":
                return context.getString(R.string.m);

            case "autoFoamShieldSet":
                return context.getString(R.string.n);

            // All three sensor distance keys share one label, so callers cannot tell them apart by
            // text.
            case "sensorDistance67":
            case "sensorDistance":
            case "sensorDistance2":
                return context.getString(R.string.a5);

            // The plain night-light key and its on/off variant share a label; nightLightColor
            // further down has its own.
            case "nightLight":
            case "nightLightOnOff":
                return context.getString(R.string.u3);

            case "rearLidLight":
                return context.getString(R.string.A4);

            // The lid-opening pre-wetting key and the plain prewetting key share a label.
            case "preWettingOpenLid":
            case "prewetting":
                return context.getString(R.string.t4);

            case "seatTempAdjust":
                return context.getString(R.string.V4);

            // Five foot-function variants all resolve to one label.
            case "footFunctionSet":
            case "footFunctionSetNoFlip":
            case "footFunctionSetUserChoice":
            case "footFunctionSetUserChoice2":
            case "footFunctionSetOnOff":
                return context.getString(R.string.j2);

            // eco and powerSaving are treated as the same setting for display.
            case "eco":
            case "powerSaving":
                return context.getString(R.string.r4);

            case "knobLightColor":
                return context.getString(R.string.E2);

            case "knobLightBrightness":
                return context.getString(R.string.D2);

            case "ringLight":
                return context.getString(R.string.P4);

            case "waterPressure":
                return context.getString(R.string.g2);

            case "nozzleClean":
                return context.getString(R.string.H3);

            case "vibrateMassage":
                return context.getString(R.string.m6);

            case "ambientLight":
                return context.getString(R.string.h);

            case "nightLightColor":
                return context.getString(R.string.g4);

            // Returning an empty string keeps callers free of null checks; a key missing here
            // shows as a blank label.
            default:
                return "";
        }
    }
}
