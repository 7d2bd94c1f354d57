/*
 * Converts between wash mode names and their numeric codes and builds a OneSetData entry for a
 * mode from the current toilet state.
 */
package com.elvenia.axentbathbleconnect.control;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.data.OneSetData;

public abstract class WashModeUtils {
    /**
     * Any unknown mode gives 0, which codeToMode turns back into "wash".
     */
    public static int modeToCode(String mode) {
        return switch (mode) {
            case "wash" -> 1;
            case "bidet" -> 2;
            case "dry" -> 4;
            case "flush" -> 9;
            default -> 0;
        };
    }

    /**
     * Every code other than 2, 4 or 9 gives "wash", including 0 and negative values.
     */
    public static String codeToMode(int code) {
        return switch (code) {
            case 4 -> "dry";
            case 2 -> "bidet";
            case 9 -> "flush";
            case 1 -> "wash";
            default -> "wash";
        };
    }

    public static OneSetData buildOneSetData(String mode, int code) {
        OneSetData data = new OneSetData();
        MyApplication app= MyApplication.getInstance();
        data.setName(mode);
        data.setFunction(code);
        // Flush (code 9) gets no time; every other code gets 180.
        if (code != 9) {
            data.setTime(180);
        }
        // Dry uses wind temperature with fixed position 2, water 2 and massage 1. Bidet uses the
        // bidet values, and any other mode, flush included, takes the wash values.
        if (mode.equals("dry")) {
            data.setTemp(app.toiletState.getWindTemperature());
            data.setPosition(2);
            data.setWater(2);
            data.setMassage(1);
        } else if (mode.equals("bidet")) {
            data.setTemp(app.toiletState.getBidetTemperature());
            data.setPosition(app.toiletState.getBidetPosition());
            data.setWater(app.toiletState.getBidetFlow());
            data.setMassage(app.toiletState.getBidetMassageMode());
        } else {
            data.setTemp(app.toiletState.getWashTemperature());
            data.setPosition(app.toiletState.getWashPosition());
            data.setWater(app.toiletState.getWashFlow());
            data.setMassage(app.toiletState.getMassageMode());
        }

        data.setStep(1);
        return data;
    }

}
