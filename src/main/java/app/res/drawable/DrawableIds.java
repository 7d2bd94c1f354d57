/*
 * Holds one public, non-final static int id that other code can overwrite.
 */
package app.res.drawable;

public abstract class DrawableIds {

    public static int iconId = 2131230805;

}
