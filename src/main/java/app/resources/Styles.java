/*
 * Int values, each named with its own value in hexadecimal, for example style_7f1203cc =
 * 2131887052 = 0x7f1203cc; all start with 0x7f12.
 */
package app.resources;

public abstract class Styles {

  /**
   * The first entries run from 0x7f1203cc up to 0x7f120417, with gaps between them.
   */
  public static int style_7f1203cc = 2131887052;
  public static int style_7f1203cf = 2131887055;
  public static int style_7f1203d0 = 2131887056;
  public static int style_7f1203d1 = 2131887057;
  public static int style_7f1203e8 = 2131887080;
  public static int style_7f1203e9 = 2131887081;
  public static int style_7f1203f3 = 2131887091;
  public static int style_7f1203f4 = 2131887092;
  public static int style_7f1203f5 = 2131887093;
  public static int style_7f12040b = 2131887115;
  public static int style_7f120413 = 2131887123;
  public static int style_7f120417 = 2131887127;
  /**
   * Order restarts here at 0x7f12011a, below the preceding 0x7f120417. The values climb again
   * toward 0x7f1203ca, just below the first field 0x7f1203cc.
   */
  public static int style_7f12011a = 2131886362;
  public static int style_7f120187 = 2131886471;
  public static int style_7f1201bd = 2131886525;
  public static int style_7f1201c7 = 2131886535;
  public static int style_7f1201da = 2131886554;
  public static int style_7f1202c8 = 2131886792;
  public static int style_7f120309 = 2131886857;
  public static int style_7f12030a = 2131886858;
  public static int style_7f12030b = 2131886859;
  public static int style_7f12030c = 2131886860;
  public static int style_7f12030d = 2131886861;
  public static int style_7f12030e = 2131886862;
  public static int style_7f12030f = 2131886863;
  public static int style_7f120311 = 2131886865;
  public static int style_7f120312 = 2131886866;
  public static int style_7f120313 = 2131886867;
  public static int style_7f1203a7 = 2131887015;
  public static int style_7f1203a8 = 2131887016;
  public static int style_7f1203b0 = 2131887024;
  public static int style_7f1203bc = 2131887036;
  public static int style_7f1203c2 = 2131887042;
  /**
   * 0x7f1203be is listed after the larger 0x7f1203c2, another break in the order.
   */
  public static int style_7f1203be = 2131887038;
  public static int style_7f1203c3 = 2131887043;
  public static int style_7f1203c8 = 2131887048;
  public static int style_7f1203c9 = 2131887049;
  public static int style_7f1203ca = 2131887050;
}
