/*
 * Int values, each named with its own value in hexadecimal, for example layout_7f0c00f0 =
 * 2131493104 = 0x7f0c00f0; all start with 0x7f0c.
 */
package app.resources;

public abstract class Layouts {

  public static int layout_7f0c00f0 = 2131493104;
  public static int layout_7f0c00f1 = 2131493105;
  /**
   * The first two entries are the largest. Ascending order starts over here at 0x7f0c006d and runs
   * to 0x7f0c00ea, so the list as a whole is not sorted.
   */
  public static int layout_7f0c006d = 2131492973;
  public static int layout_7f0c0071 = 2131492977;
  public static int layout_7f0c0072 = 2131492978;
  public static int layout_7f0c0074 = 2131492980;
  public static int layout_7f0c0075 = 2131492981;
  public static int layout_7f0c0076 = 2131492982;
  public static int layout_7f0c0077 = 2131492983;
  public static int layout_7f0c0078 = 2131492984;
  public static int layout_7f0c0079 = 2131492985;
  public static int layout_7f0c007a = 2131492986;
  public static int layout_7f0c007b = 2131492987;
  public static int layout_7f0c00cb = 2131493067;
  public static int layout_7f0c00cc = 2131493068;
  public static int layout_7f0c00cd = 2131493069;
  public static int layout_7f0c00cf = 2131493071;
  public static int layout_7f0c00d0 = 2131493072;
  public static int layout_7f0c00d1 = 2131493073;
  public static int layout_7f0c00db = 2131493083;
  public static int layout_7f0c00dc = 2131493084;
  public static int layout_7f0c00de = 2131493086;
  public static int layout_7f0c00e0 = 2131493088;
  public static int layout_7f0c00e3 = 2131493091;
  public static int layout_7f0c00e4 = 2131493092;
  public static int layout_7f0c00e7 = 2131493095;
  public static int layout_7f0c00e9 = 2131493097;
  public static int layout_7f0c00ea = 2131493098;
}
