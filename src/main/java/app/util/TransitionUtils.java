/*
 * Creates fixed-duration alpha and translate animations, and applies paired activity transition
 * animations chosen by an integer type. Type 0 uses hold on both sides, type 1 uses the open or
 * close pair, and type 2 pairs hold with an alt animation. Other types and null activities do
 * nothing.
 */
package app.util;

import android.app.Activity;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;

import com.elvenia.axentbathbleconnect.R;

public abstract class TransitionUtils {

    public static AlphaAnimation createAlphaAnimation(float startAlpha, float endAlpha, long duration) {
        // Duration is in milliseconds; fill and repeat settings stay at their defaults.
        AlphaAnimation animation = new AlphaAnimation(startAlpha, endAlpha);
        animation.setDuration(duration);
        return animation;
    }

    public static TranslateAnimation createTranslateAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta, long duration) {
        TranslateAnimation animation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        animation.setDuration(duration);
        return animation;
    }

    /**
     * overridePendingTransition applies to the transition just started, so call this right after
     * startActivity.
     */
    public static void applyEnterTransition(Activity activity, int type) {
        if (activity == null) return;

        switch (type) {
            case 0:
                activity.overridePendingTransition(R.anim.hold, R.anim.hold);
                break;
            case 1:
                activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                break;
            case 2:
                activity.overridePendingTransition(R.anim.hold, R.anim.alt_open_exit);
                break;
            default:
                break;
        }
    }

    /**
     * Call this right after finish so the pair replaces the default closing animation.
     */
    public static void applyExitTransition(Activity activity, int type) {
        if (activity == null) return;

        switch (type) {
            case 0:
                activity.overridePendingTransition(R.anim.hold, R.anim.hold);
                break;
            case 1:
                activity.overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
                break;
            case 2:
                activity.overridePendingTransition(R.anim.alt_close_enter, R.anim.hold);
                break;
            default:
                break;
        }
    }

}
