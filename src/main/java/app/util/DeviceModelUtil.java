/*
 * Switches the active device model and turns the current model code into a display name.
 * changeModel stores the code in MyApplication.userId along with the function list for that code,
 * rebuilds the mode lists and saves the code through SpHelper. getModelName later reads the same
 * userId field to pick an entry from the string array R.array.e and add an optional suffix. Both
 * methods therefore depend on userId holding a model code.
 */
package app.util;

import android.content.Context;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;
import com.elvenia.axentbathbleconnect.data.HostModalFunction;

import java.util.HashMap;
import java.util.Map;

public abstract class DeviceModelUtil {
    public static final String TAG="l";
    /**
     * Returns true only after the function list, userId, the mode lists and the saved preference
     * have all been updated. A false return leaves every one of them untouched.
     */
    public static boolean changeModel(int modelCode) {

        int oldModel= MyApplication.getInstance().userId;

        LogUtil.logDebug(TAG,"oldModel="+oldModel+",modelCode="+modelCode);

        // Re-selecting the current model is a no-op, so a repeated code never rebuilds mode lists
        // or rewrites the preference.
        if (modelCode == oldModel) {
            return false;
        }

        MyApplication myApplication=MyApplication.getInstance();

        HostModalFunction.FunctionListBean functionListBean=HostModalFunction.getCurrentFunctionList(modelCode);

        // A code with no function list is refused while a list is already active. When
        // currentFunction is still null, a null list is accepted and stored.
        if (myApplication.currentFunction != null && functionListBean == null) {
            return false;
        }

        // Both fields are assigned before initModeLists runs, and the code is written to SpHelper
        // only after that.
        myApplication.currentFunction = functionListBean;
        myApplication.userId = modelCode;

        Map<String, Object> map=new HashMap<>();
        map.put("device_model", modelCode);
        map.put("change_source", "host");

        myApplication.initModeLists();
        SpHelper.getInstance().putValue("modelCode",modelCode);
        return true;
    }



    /**
     * Looks up userId in the switch to get an index into R.array.e and a suffix, then joins them.
     * For example, code 4 gives modelNames[10] + "  PLUS", and code 2 gives modelNames[1], a space
     * and the K3 string. Codes that are not listed reach the default and read modelNames[2] with
     * no suffix, the same result as code 0.
     */
    public static String getModelName(Context context) {
        String name="";
        // Starts at 2 because the default branch does not assign index.
        int index=2;
        String[] modelNames=context.getResources().getStringArray(R.array.e);

        // Every non-empty suffix below begins with at least one space, so it reads as a separate
        // word after the base name.
        String str = "";
        int modelCode= MyApplication.getInstance().userId;
        // Several codes share one base entry and differ only by suffix. For example, 4, 10, 11, 35
        // and 44 all use index 10, with "PLUS", nothing, J3, "PLUS" plus J3 and "2.0".
        switch (modelCode) {
            case 0:
                index=2;
                break;
            case 1:
                str = "";
                index=0;
                break;
            case 2:
                str = " " + context.getString(R.string.K3);
                index=1;
                break;
            case 3:
                str = "";
                index=4;
                break;
            case 15:
                str = "";
                index=6;
                break;
            case 4:
                str = "  PLUS";
                index=10;
                break;
            case 6:
                str = "";
                index=3;
                break;
            case 7:
                str = " " + context.getString(R.string.L3);
                index=11;
                break;
            case 8:
                str = " " + context.getString(R.string.K3);
                index=11;
                break;
            case 9:
                str = " " + context.getString(R.string.M3);
                index=11;
                break;
            case 10:
                str = "";
                index=10;
                break;
            case 11:
                str = " " + context.getString(R.string.J3);
                index=10;
                break;

            case 20:
                str = " " + context.getString(R.string.K3);
                index=5;
                break;
            case 21:
                str =" " +context.getString(R.string.u4);
                index=5;
                break;
            case 22:
                str = " " + context.getString(R.string.N2);
                index=1;
                break;
            case 23:
                str = " " + context.getString(R.string.K3);
                index=6;
                break;
            case 24:
                str =" " +context.getString(R.string.r5);
                index=7;
                break;

            case 26:
                str = "";
                index=27;
                break;

            case 27:
                str = "  Plus";
                index=5;
                break;

            case 28:
                str = "";
                index=9;
                break;

            case 29:
                str = "";
                index=8;
                break;

            case 32:
                str = " " + context.getString(R.string.E6);
                index=26;
                break;

            case 33:
                str = " " + context.getString(R.string.H6);
                index=12;
                break;

            case 34:
                str = " " + context.getString(R.string.F6);
                index=12;
                break;


            case 35:
                str = " PLUS " + context.getString(R.string.J3);
                index=10;
                break;

            case 36:
                str = " " + context.getString(R.string.s5);
                index=7;
                break;

            case 37:
                str = "";
                index=13;
                break;

            case 38:
                str = "";
                index=14;
                break;

            case 39:
                str = "";
                index=15;
                break;

            case 40:
                str = "";
                index=16;
                break;

            case 41:
                str = "";
                index=21;
                break;

            case 42:
                str = " " + context.getString(R.string.E6);
                index=12;
                break;

            case 43:
                str = " " + context.getString(R.string.G6);
                index=12;
                break;

            case 44:
                str = "  2.0";
                index=10;
                break;

            case 45:
                str = " " + context.getString(R.string.K3);
                index=17;
                break;

            case 46:
                str = " " + context.getString(R.string.O0);
                index=17;
                break;

            case 47:
                str = " " + context.getString(R.string.O0);
                index=1;
                break;

            case 48:
                str = " " + context.getString(R.string.H2);
                index=5;
                break;

            case 49:
                str = " " + context.getString(R.string.H2);
                index=17;
                break;

            case 50:
                str = "  2.0";
                index=5;
                break;

            case 51:
                str = "";
                index=24;
                break;

            case 52:
                str = "";
                index=20;
                break;

            case 53:
                str = "  Pro";
                index=19;
                break;

            case 54:
                str = "";
                index=19;
                break;

            case 55:
                str = "  PLUS";
                index=18;
                break;

            case 56:
                str = "";
                index=18;
                break;

            case 57:
                str = "  SE";
                index=5;
                break;

            case 58:
                str = "";
                index=23;
                break;

            case 63:
                str = " ";
                index=25;
                break;

            case 64:
                str = " PLUS";
                index=25;
                break;

            case 65:
                str = "";
                index=28;
                break;

            case 76:
                str = " " + context.getString(R.string.H6);
                index=26;
                break;

            case 77:
                str = "";
                index=29;
                break;

            case 78:
                str = "";
                index=30;
                break;

            // Index 31 is the highest used. R.array.e therefore needs at least 32 entries for
            // every listed code to resolve; with a shorter array the higher codes give the empty
            // name.
            case 79:
                str = "";
                index=31;
                break;

            case 81:
                str = " " + context.getString(R.string.H2);
                index=26;
                break;

            // Negative codes are valid keys. -31, -30 and -29 all share index 22 and differ only
            // in suffix.
            case -30:
                str = " " + context.getString(R.string.K3);
                index=22;
                break;

            case -29:
                str = " " + context.getString(R.string.O0);
                index=22;
                break;

            case -31:
                str = " " + context.getString(R.string.H2);
                index=22;
                break;

            default:
                break;
        }

        // index is never negative, so only the upper bound is checked. An out-of-range index
        // returns "" instead of throwing.
        if (index < modelNames.length) {
            return modelNames[index] + str;
        }

        return name;
    }
}
