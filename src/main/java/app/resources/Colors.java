/*
 * Int values, each named with its own value in hexadecimal, for example color_7f060046 =
 * 2131099718 = 0x7f060046. All start with 0x7f06 and are listed in ascending order with gaps; the
 * fields are static and not final.
 */
package app.resources;

public abstract class Colors {

  public static int color_7f060046 = 2131099718;
  public static int color_7f060062 = 2131099746;
  public static int color_7f060066 = 2131099750;
  public static int color_7f060067 = 2131099751;
  public static int color_7f060068 = 2131099752;
  public static int color_7f060069 = 2131099753;
  public static int color_7f06023e = 2131100222;
  public static int color_7f06023f = 2131100223;
  public static int color_7f060240 = 2131100224;
  public static int color_7f060241 = 2131100225;
  public static int color_7f060242 = 2131100226;
  public static int color_7f060247 = 2131100231;
  public static int color_7f060265 = 2131100261;
  public static int color_7f06027c = 2131100284;
  public static int color_7f06027d = 2131100285;
  public static int color_7f060280 = 2131100288;
}
