package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;

/**
 * Sets up the title bar that screens include from custom_title (see CustomTitleBinding): a back
 * icon that leaves the screen, the title text and an action icon on the right.
 */
public abstract class ActivityHelper {

    /**
     * Shows the title and wires the back icon to the activity's back action. The right icon is
     * shown only when showRight is true (or later through setRightImage). A null title leaves
     * the text as the layout has it.
     */
    public static void initTitleBar(MyApplication app, Activity activity, String title,
            boolean showRight) {
        // Every view is looked up and null-checked, so a layout without custom_title, or missing
        // one of its views, is left as it is.
        TextView titleName = activity.findViewById(R.id.title_name);
        if (titleName != null && title != null) {
            titleName.setText(title);
        }
        ImageView back = activity.findViewById(R.id.title_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through onBackPressed, so any override of it in the activity still
                    // runs.
                    activity.onBackPressed();
                }
            });
        }
        ImageView right = activity.findViewById(R.id.title_right);
        if (right != null) {
            // GONE rather than INVISIBLE, so the hidden icon takes no room in the bar.
            right.setVisibility(showRight ? View.VISIBLE : View.GONE);
        }
    }

    public static void initTitleBar(MyApplication app, Activity activity, int titleRes,
            boolean showRight) {
        // getString throws Resources.NotFoundException for an id that is not a string resource.
        initTitleBar(app, activity, activity.getString(titleRes), showRight);
    }

    /**
     * Replaces the back icon's default action.
     */
    public static void setBackListener(Activity activity, View.OnClickListener listener) {
        ImageView back = activity.findViewById(R.id.title_back);
        if (back != null) {
            // Called after initTitleBar, this replaces its onBackPressed listener. Called before
            // it, initTitleBar overwrites this one.
            back.setOnClickListener(listener);
        }
    }

    public static void setLeftImage(Activity activity, int drawableRes) {
        ImageView back = activity.findViewById(R.id.title_back);
        if (back != null) {
            back.setImageResource(drawableRes);
        }
    }

    /**
     * Shows the right icon with the given image.
     */
    public static void setRightImage(Activity activity, int drawableRes) {
        ImageView right = activity.findViewById(R.id.title_right);
        if (right != null) {
            right.setImageResource(drawableRes);
            // Also makes the icon visible, undoing showRight false from initTitleBar.
            right.setVisibility(View.VISIBLE);
        }
    }

    public static void setRightClickListener(Activity activity, View.OnClickListener listener) {
        ImageView right = activity.findViewById(R.id.title_right);
        if (right != null) {
            right.setOnClickListener(listener);
        }
    }

    /**
     * Puts a drawable at the start of the title text.
     */
    public static void setTitleDrawable(Activity activity, int drawableRes) {
        TextView titleName = activity.findViewById(R.id.title_name);
        if (titleName != null) {
            // The drawable goes at the start edge, which is the right side in right-to-left
            // layouts. A resource id of 0 removes it.
            titleName.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0);
        }
    }
}
