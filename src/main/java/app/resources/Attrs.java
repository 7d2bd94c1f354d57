/*
 * Static int values, each named with its own value in hexadecimal, for example attr_7f0402cb =
 * 2130969291 = 0x7f0402cb; every value here starts with 0x7f04. The fields are not final, so they
 * are not compile-time constants and cannot serve as switch case labels.
 */
package app.resources;

public abstract class Attrs {

  /**
   * Neighbouring values leave gaps, here from 0x7f0402cc to 0x7f0402cf, so entries cannot be
   * reached by counting up from one another.
   */
  public static int attr_7f0402cb = 2130969291;
  public static int attr_7f0402cc = 2130969292;
  public static int attr_7f0402cf = 2130969295;
  public static int attr_7f0402d9 = 2130969305;
  public static int attr_7f0402da = 2130969306;
  public static int attr_7f0402df = 2130969311;
  public static int attr_7f0402e1 = 2130969313;
  public static int attr_7f0402e4 = 2130969316;
  public static int attr_7f0402e5 = 2130969317;
  public static int attr_7f040305 = 2130969349;
  public static int attr_7f04030f = 2130969359;
  public static int attr_7f040327 = 2130969383;
  public static int attr_7f040328 = 2130969384;
  public static int attr_7f04032b = 2130969387;
  public static int attr_7f040372 = 2130969458;
  public static int attr_7f0403ca = 2130969546;
  public static int attr_7f040423 = 2130969635;
  public static int attr_7f040424 = 2130969636;
  public static int attr_7f040425 = 2130969637;
  public static int attr_7f040427 = 2130969639;
  public static int attr_7f040428 = 2130969640;
  public static int attr_7f040440 = 2130969664;
  public static int attr_7f04045c = 2130969692;
  public static int attr_7f04047e = 2130969726;
  public static int attr_7f04049d = 2130969757;
  public static int attr_7f0404a9 = 2130969769;
  /**
   * Ascending order breaks here: 0x7f040037 follows 0x7f0404a9, and the next three entries
   * alternate between low and high values. From 0x7f040055 the values climb again to 0x7f0402b1,
   * so no lookup may assume sorted order.
   */
  public static int attr_7f040037 = 2130968631;
  public static int attr_7f0404d3 = 2130969811;
  public static int attr_7f04003f = 2130968639;
  public static int attr_7f0404d7 = 2130969815;
  public static int attr_7f040055 = 2130968661;
  public static int attr_7f040071 = 2130968689;
  public static int attr_7f040073 = 2130968691;
  public static int attr_7f040075 = 2130968693;
  public static int attr_7f0400a9 = 2130968745;
  public static int attr_7f0400b7 = 2130968759;
  public static int attr_7f0400c6 = 2130968774;
  public static int attr_7f0400cb = 2130968779;
  public static int attr_7f0400ee = 2130968814;
  public static int attr_7f0400f4 = 2130968820;
  public static int attr_7f0400f5 = 2130968821;
  public static int attr_7f0400f9 = 2130968825;
  public static int attr_7f040102 = 2130968834;
  public static int attr_7f040108 = 2130968840;
  public static int attr_7f04010d = 2130968845;
  public static int attr_7f040111 = 2130968849;
  public static int attr_7f040181 = 2130968961;
  public static int attr_7f040183 = 2130968963;
  public static int attr_7f040184 = 2130968964;
  public static int attr_7f040185 = 2130968965;
  public static int attr_7f0401aa = 2130969002;
  public static int attr_7f0401c4 = 2130969028;
  public static int attr_7f04022f = 2130969135;
  public static int attr_7f0402b1 = 2130969265;
}
