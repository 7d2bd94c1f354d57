/*
 * Int values, each named with its own value in hexadecimal, for example string_7f11019a =
 * 2131820954 = 0x7f11019a; all start with 0x7f11. The fields are static and not final, so they are
 * not compile-time constants.
 */
package app.resources;

public abstract class Strings {

  public static int string_7f11019a = 2131820954;
  public static int string_7f11019c = 2131820956;
  /**
   * Runs of consecutive values, such as 0x7f1101a1 to 0x7f1101a7, sit between gaps.
   */
  public static int string_7f1101a1 = 2131820961;
  public static int string_7f1101a2 = 2131820962;
  public static int string_7f1101a3 = 2131820963;
  public static int string_7f1101a4 = 2131820964;
  public static int string_7f1101a5 = 2131820965;
  public static int string_7f1101a6 = 2131820966;
  public static int string_7f1101a7 = 2131820967;
  public static int string_7f110208 = 2131821064;
  /**
   * Ascending order restarts here: 0x7f110065 follows 0x7f110208. This run climbs to 0x7f110199,
   * one below the first field, so the list is not sorted as a whole.
   */
  public static int string_7f110065 = 2131820645;
  public static int string_7f11006d = 2131820653;
  public static int string_7f11006e = 2131820654;
  public static int string_7f11006f = 2131820655;
  public static int string_7f110079 = 2131820665;
  public static int string_7f1100f4 = 2131820788;
  public static int string_7f1100f7 = 2131820791;
  public static int string_7f110120 = 2131820832;
  public static int string_7f110163 = 2131820899;
  public static int string_7f110164 = 2131820900;
  public static int string_7f110185 = 2131820933;
  public static int string_7f110186 = 2131820934;
  public static int string_7f110187 = 2131820935;
  public static int string_7f110188 = 2131820936;
  public static int string_7f11018b = 2131820939;
  public static int string_7f11018e = 2131820942;
  public static int string_7f110190 = 2131820944;
  public static int string_7f110191 = 2131820945;
  public static int string_7f110192 = 2131820946;
  public static int string_7f110193 = 2131820947;
  public static int string_7f110194 = 2131820948;
  public static int string_7f110195 = 2131820949;
  public static int string_7f110196 = 2131820950;
  public static int string_7f110197 = 2131820951;
  public static int string_7f110198 = 2131820952;
  public static int string_7f110199 = 2131820953;
}
