package util;

import android.app.Activity;
import android.content.res.Resources;

/**
 * Reads the system navigation bar's height.
 */
public abstract class NavigationBarUtil {

    /**
     * The height in pixels of the navigation bar as the framework's navigation_bar_height
     * dimension gives it, or 0 when the platform defines none.
     */
    public static int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        // Looked up by name because the dimension is not public API; it gives the defined height
        // even when no bar is shown.
        int resId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }
}
