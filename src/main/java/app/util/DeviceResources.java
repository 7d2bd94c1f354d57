/*
 * Translates the numeric device type codes used across the app into display data: a fixed name, an
 * icon drawable, a localized label and a title string resource. It also offers a reverse lookup
 * from a label back to its code. Each forward method is its own switch, so the codes each one
 * knows differ: names cover 0 to 7, 21 and 22; icons and labels also cover 8, 9, 15 and 25; titles
 * cover 0 to 7 and 21. Unknown codes fall back to an empty string, the v1 drawable or the S4
 * title.
 */
package app.util;

import android.app.Activity;
import android.content.Context;

import com.elvenia.axentbathbleconnect.R;

public abstract class DeviceResources {
    /**
     * Types 5 and 21 map to the same name, as do types 6 and 22, so a name alone cannot tell those
     * pairs apart; any code not listed gives an empty string.
     */
    public static String getDeviceName(int deviceType) {
        switch (deviceType) {
            case 0:
                return "ELVENIA GateWay";
            case 1:
                return "_WC";
            case 2:
                return "ELVENIA Bathtub";
            case 3:
                return "ELVENIA Shower";
            case 4:
                return "ELVENIA Tap";
            case 5:
                return "ELVENIA Towelrack";
            case 6:
                return "ELVENIA Mirror";
            case 7:
                return "ELVENIA Bathheat";
            case 21:
                return "ELVENIA Towelrack";
            case 22:
                return "ELVENIA Mirror";
            default:
                return "";
        }
    }

    /**
     * Types 6 and 22 share the c0 drawable; every other listed code has a drawable of its own, and
     * unlisted codes such as 10 get v1.
     */
    public static int getDeviceIcon(int deviceType) {
        switch (deviceType) {
            case 0:
                return R.drawable.d1;
            case 1:
                return R.drawable.f0;
            case 2:
                return R.drawable.X;
            case 3:
                return R.drawable.e0;
            case 4:
                return R.drawable.b0;
            case 5:
                return R.drawable.g0;
            case 6:
                return R.drawable.c0;
            case 7:
                return R.drawable.Z;
            case 8:
                return R.drawable.a0;
            case 9:
                return R.drawable.d0;
            case 15:
                return R.drawable.n0;
            case 21:
                return R.drawable.Y;
            case 22:
                return R.drawable.c0;
            case 25:
                return R.drawable.a;
            default:
                return R.drawable.v1;
        }
    }

    /**
     * Labels are resolved through the given context, so they follow its current locale. Types 6
     * and 22 use the same Q2 text and differ only by a 1 or 2 suffix: if Q2 reads X, type 6 gives
     * X1 and type 22 gives X2. Unlisted codes leave the label empty.
     */
    public static String getDeviceLabel(Context context, int deviceType) {
        String label = "";

        switch (deviceType) {
            case 0:
                label = context.getString(R.string.i4);
                break;
            case 1:
                label = context.getString(R.string.U5);
                break;
            case 2:
                label = context.getString(R.string.t);
                break;
            case 3:
                label = context.getString(R.string.h5);
                break;
            case 4:
                label = context.getString(R.string.a2);
                break;
            case 5:
                label = context.getString(R.string.Z5);
                break;
            case 6:
                label = context.getString(R.string.Q2) + "1";
                break;
            case 7:
                label = context.getString(R.string.v);
                break;
            case 8:
                label = context.getString(R.string.C0);
                break;
            case 9:
                label = context.getString(R.string.I2);
                break;
            case 15:
                label = context.getString(R.string.p2);
                break;
            case 21:
                label = context.getString(R.string.C);
                break;
            case 22:
                label = context.getString(R.string.Q2) + "2";
                break;
            case 25:
                label = context.getString(R.string.h);
                break;
        }

        return label;
    }

    /**
     * Inverse of getDeviceLabel; type 6 is matched with or without the 1 suffix getDeviceLabel
     * adds; no match returns 0.
     */
    public static int getDeviceTypeByName(Activity activity, String name) {
        // Starting at 0 makes any unmatched name return 0, and so does the type 0 label, which is
        // never compared.
        int type = 0;

        // Matching is exact and case sensitive against strings fetched now, so a label saved under
        // another locale no longer matches; name must not be null, since equals is called on it.
        if (name.equals(activity.getString(R.string.U5))) {
            type = 1;
        } else if (name.equals(activity.getString(R.string.t))) {
            type = 2;
        } else if (name.equals(activity.getString(R.string.v))) {
            type = 7;
        } else if (name.equals(activity.getString(R.string.Z5))) {
            type = 5;
        } else if (name.equals(activity.getString(R.string.C))) {
            type = 21;
        } else if (name.equals(activity.getString(R.string.Q2))
                || name.equals(activity.getString(R.string.Q2) + "1")) {
            // The checks run in order and the first match wins; the bare Q2 text and Q2 plus 1
            // both land here, while Q2 plus 2 reaches 22 below.
            type = 6;
        } else if (name.equals(activity.getString(R.string.Q2) + "2")) {
            type = 22;
        } else if (name.equals(activity.getString(R.string.h5))) {
            type = 3;
        } else if (name.equals(activity.getString(R.string.a2))) {
            type = 4;
        } else if (name.equals(activity.getString(R.string.C0))) {
            type = 8;
        } else if (name.equals(activity.getString(R.string.I2))) {
            type = 9;
        } else if (name.equals(activity.getString(R.string.p2))) {
            type = 15;
        } else if (name.equals(activity.getString(R.string.h))) {
            type = 25;
        }

        return type;
    }

    public static int getDeviceTitleId(int deviceType) {
        // S4 is both the default and the type 0 title, so codes without a case, such as 8, 9, 15,
        // 22 and 25, get the same title as type 0.
        int titleResId = R.string.S4;

        switch (deviceType) {
            case 0:
                titleResId = R.string.S4;
                break;
            case 1:
                titleResId = R.string.X5;
                break;
            case 2:
                titleResId = R.string.A;
                break;
            case 3:
                titleResId = R.string.n5;
                break;
            case 4:
                titleResId = R.string.d2;
                break;
            case 5:
                titleResId = R.string.a6;
                break;
            case 6:
                titleResId = R.string.S2;
                break;
            case 7:
                titleResId = R.string.y;
                break;
            case 21:
                titleResId = R.string.D;
                break;
        }

        return titleResId;
    }
}
