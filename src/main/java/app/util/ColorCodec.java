package app.util;

import com.elvenia.axentbathbleconnect.MyApplication;
import com.elvenia.axentbathbleconnect.R;

/**
 * Converts between the light colour choices the screens show (0-based option indexes and slider
 * levels) and the values sent to the devices (1-based colour codes, 0 meaning none).
 */
public abstract class ColorCodec {

    private static final int[] OPTION_COLORS = {
            R.color.color_option_0, R.color.color_option_1, R.color.color_option_2,
            R.color.color_option_3, R.color.color_option_4, R.color.color_option_5,
            R.color.color_option_6, R.color.color_option_7
    };

    /** Highest colour level of a zone light or mirror light slider (four levels, 0 to 3). */
    public static final int MAX_LEVEL = 3;

    /**
     * The colour of option index (0-7 of ColorRadioGroupView) as "#RRGGBB"; an index outside the
     * options gives "".
     */
    public static String colorForIndex(int index) {
        if (index < 0 || index >= OPTION_COLORS.length) {
            return "";
        }
        int color = MyApplication.appContext.getColor(OPTION_COLORS[index]);
        // Drops the alpha byte so the result is always six hex digits: opaque 0xFF00FF00 gives
        // "#00FF00".
        return String.format("#%06X", color & 0xFFFFFF);
    }

    public static String getColor(int index) {
        return colorForIndex(index);
    }

    /**
     * A 0-based colour index as the device's colour code (index + 1); a negative index gives 0.
     */
    public static int encode(int index) {
        // Index 0 becomes code 1, because code 0 means no colour. Every negative index maps to 0.
        return index < 0 ? 0 : index + 1;
    }

    /**
     * A stored zone colour as a slider level, kept within 0..MAX_LEVEL.
     */
    public static int colorToLevel(int color) {
        // Values above 3 show as 3, and negatives show as 0.
        return Math.max(0, Math.min(MAX_LEVEL, color));
    }

    /**
     * The mirror light mode (0-3) as a slider level: the slider offers the three light colours,
     * modes 1-3, on levels 0-2; mode 0 is shown on level 0.
     */
    public static int toProgress(int lightMode) {
        // Examples: mode 1 -> 0 and mode 3 -> 2. Mode 0 gives max(0, -1) = 0, and any mode above 3
        // gives 2.
        return Math.max(0, Math.min(MAX_LEVEL, lightMode) - 1);
    }

    /**
     * A mirror light slider level back to the light mode (level + 1, at most MAX_LEVEL).
     */
    public static int toLightMode(int level) {
        // Inverse of toProgress for levels 0-2 (0 -> 1, 2 -> 3). Level 3 also gives 3, negatives
        // give 1, and mode 0 never comes out.
        return Math.max(1, Math.min(MAX_LEVEL, level + 1));
    }
}
