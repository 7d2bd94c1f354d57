/*
 * Int values, each named with its own value in hexadecimal, for example mipmap_7f0800f5 =
 * 2131230965 = 0x7f0800f5; all start with 0x7f08 and ascend.
 */
package app.resources;

public abstract class Mipmaps {

  public static int mipmap_7f0800f5 = 2131230965;
  public static int mipmap_7f0801ac = 2131231148;
  public static int mipmap_7f0801ae = 2131231150;
  public static int mipmap_7f0801ce = 2131231182;
  public static int mipmap_7f0801cf = 2131231183;
  public static int mipmap_7f0801d1 = 2131231185;
  public static int mipmap_7f0801d3 = 2131231187;
  public static int mipmap_7f0801d9 = 2131231193;
}
