/*
 * Int values, each named with its own value in hexadecimal, for example id_7f09029b = 2131296923 =
 * 0x7f09029b; all start with 0x7f09. They are static and not final, so they are not compile-time
 * constants.
 */
package app.resources;

public abstract class Ids {

  public static int id_7f09029b = 2131296923;
  public static int id_7f09029c = 2131296924;
  public static int id_7f0902a0 = 2131296928;
  public static int id_7f0902a2 = 2131296930;
  public static int id_7f0902a3 = 2131296931;
  public static int id_7f0902a4 = 2131296932;
  public static int id_7f0902a5 = 2131296933;
  public static int id_7f0902a6 = 2131296934;
  public static int id_7f0902ae = 2131296942;
  public static int id_7f0902af = 2131296943;
  public static int id_7f0902b0 = 2131296944;
  public static int id_7f0902b1 = 2131296945;
  public static int id_7f0902b2 = 2131296946;
  public static int id_7f0902b3 = 2131296947;
  /**
   * The listed values jump here from 0x7f0902b3 to 0x7f09032e, a difference of 123.
   */
  public static int id_7f09032e = 2131297070;
  public static int id_7f090364 = 2131297124;
  public static int id_7f090384 = 2131297156;
  public static int id_7f090385 = 2131297157;
  public static int id_7f0903ee = 2131297262;
  public static int id_7f0903f1 = 2131297265;
  public static int id_7f0903f2 = 2131297266;
  public static int id_7f0903f3 = 2131297267;
  public static int id_7f0903f4 = 2131297268;
  public static int id_7f0903f5 = 2131297269;
  public static int id_7f0903f6 = 2131297270;
  public static int id_7f090458 = 2131297368;
  /**
   * Sorted order restarts here with a lower value, 0x7f0900d6 after 0x7f090458. This second run
   * climbs to 0x7f09029a, just below the first field 0x7f09029b.
   */
  public static int id_7f0900d6 = 2131296470;
  public static int id_7f0900f3 = 2131296499;
  public static int id_7f090113 = 2131296531;
  public static int id_7f090144 = 2131296580;
  public static int id_7f090145 = 2131296581;
  public static int id_7f090263 = 2131296867;
  public static int id_7f090264 = 2131296868;
  public static int id_7f090265 = 2131296869;
  public static int id_7f090268 = 2131296872;
  public static int id_7f09026a = 2131296874;
  public static int id_7f09026b = 2131296875;
  public static int id_7f09026d = 2131296877;
  public static int id_7f090275 = 2131296885;
  public static int id_7f090287 = 2131296903;
  public static int id_7f090289 = 2131296905;
  public static int id_7f09028a = 2131296906;
  public static int id_7f09028b = 2131296907;
  public static int id_7f09028c = 2131296908;
  public static int id_7f090291 = 2131296913;
  public static int id_7f090292 = 2131296914;
  public static int id_7f090293 = 2131296915;
  public static int id_7f090294 = 2131296916;
  public static int id_7f090295 = 2131296917;
  public static int id_7f090296 = 2131296918;
  public static int id_7f090299 = 2131296921;
  public static int id_7f09029a = 2131296922;
}
