/*
 * Int values, each named with its own value in hexadecimal, for example drawable_7f020009 =
 * 2130837513 = 0x7f020009. All start with 0x7f02 and ascend in three runs of four consecutive
 * values.
 */
package app.resources;

public abstract class Drawables {

  public static int drawable_7f020009 = 2130837513;
  public static int drawable_7f02000a = 2130837514;
  public static int drawable_7f02000b = 2130837515;
  public static int drawable_7f02000c = 2130837516;
  public static int drawable_7f020017 = 2130837527;
  public static int drawable_7f020018 = 2130837528;
  public static int drawable_7f020019 = 2130837529;
  public static int drawable_7f02001a = 2130837530;
  public static int drawable_7f02001c = 2130837532;
  public static int drawable_7f02001d = 2130837533;
  public static int drawable_7f02001e = 2130837534;
  public static int drawable_7f02001f = 2130837535;
}
