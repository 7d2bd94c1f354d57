/*
 * Holds three public, non-final static int ids with consecutive values.
 */
package app.res.ids;

public abstract class DimenIds {

    public static int dimenIdFirst = 2131165345;

    public static int dimenIdSecond = 2131165346;

    public static int dimenIdThird = 2131165347;

}
