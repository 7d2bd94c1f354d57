/*
 * Int values, each named with its own value in hexadecimal, for example dimen_7f07016b =
 * 2131165547 = 0x7f07016b; all start with 0x7f07. Being static but not final, they can be
 * reassigned and are not compile-time constants.
 */
package app.resources;

public abstract class Dimens {

  /**
   * The first six entries are consecutive, 0x7f07016b through 0x7f070170, and a gap of five values
   * follows.
   */
  public static int dimen_7f07016b = 2131165547;
  public static int dimen_7f07016c = 2131165548;
  public static int dimen_7f07016d = 2131165549;
  public static int dimen_7f07016e = 2131165550;
  public static int dimen_7f07016f = 2131165551;
  public static int dimen_7f070170 = 2131165552;
  public static int dimen_7f070176 = 2131165558;
  public static int dimen_7f070177 = 2131165559;
  public static int dimen_7f070181 = 2131165569;
  public static int dimen_7f070182 = 2131165570;
  public static int dimen_7f070183 = 2131165571;
  public static int dimen_7f070184 = 2131165572;
  public static int dimen_7f070188 = 2131165576;
  public static int dimen_7f070189 = 2131165577;
  public static int dimen_7f07018a = 2131165578;
  public static int dimen_7f0701aa = 2131165610;
  public static int dimen_7f0701ab = 2131165611;
  public static int dimen_7f0701ad = 2131165613;
  public static int dimen_7f0701b1 = 2131165617;
  public static int dimen_7f0701b2 = 2131165618;
  public static int dimen_7f0701b3 = 2131165619;
  public static int dimen_7f0701be = 2131165630;
  public static int dimen_7f0701bf = 2131165631;
  public static int dimen_7f0701c0 = 2131165632;
  public static int dimen_7f0701c1 = 2131165633;
  public static int dimen_7f0701c2 = 2131165634;
  /**
   * From here two ascending runs interleave line by line to the end. The low run starts at
   * 0x7f070064 (2131165284, below the preceding 2131165634), and the high run starts at 0x7f0701c3
   * on the next line.
   */
  public static int dimen_7f070064 = 2131165284;
  public static int dimen_7f0701c3 = 2131165635;
  public static int dimen_7f070065 = 2131165285;
  public static int dimen_7f0701d9 = 2131165657;
  public static int dimen_7f070066 = 2131165286;
  public static int dimen_7f0701da = 2131165658;
  public static int dimen_7f07006b = 2131165291;
  public static int dimen_7f0701dc = 2131165660;
  public static int dimen_7f07006c = 2131165292;
  public static int dimen_7f0701ef = 2131165679;
  public static int dimen_7f07006e = 2131165294;
  public static int dimen_7f0701fb = 2131165691;
  public static int dimen_7f07006f = 2131165295;
  public static int dimen_7f0701fc = 2131165692;
  public static int dimen_7f070073 = 2131165299;
  public static int dimen_7f0701fd = 2131165693;
  public static int dimen_7f070077 = 2131165303;
  public static int dimen_7f070208 = 2131165704;
  public static int dimen_7f070078 = 2131165304;
  public static int dimen_7f07020a = 2131165706;
  public static int dimen_7f07007d = 2131165309;
  public static int dimen_7f07020f = 2131165711;
  public static int dimen_7f070083 = 2131165315;
  public static int dimen_7f070214 = 2131165716;
  public static int dimen_7f07008c = 2131165324;
  public static int dimen_7f07021a = 2131165722;
  public static int dimen_7f07008d = 2131165325;
  public static int dimen_7f07021d = 2131165725;
  public static int dimen_7f070090 = 2131165328;
  public static int dimen_7f07021f = 2131165727;
  public static int dimen_7f070092 = 2131165330;
  public static int dimen_7f070223 = 2131165731;
  public static int dimen_7f070093 = 2131165331;
  public static int dimen_7f070225 = 2131165733;
  /**
   * The low run jumps here from 0x7f070093 to 0x7f070157, a gap of 196.
   */
  public static int dimen_7f070157 = 2131165527;
  public static int dimen_7f070226 = 2131165734;
  public static int dimen_7f070158 = 2131165528;
  public static int dimen_7f070227 = 2131165735;
  public static int dimen_7f070159 = 2131165529;
  public static int dimen_7f070229 = 2131165737;
  public static int dimen_7f07015e = 2131165534;
  public static int dimen_7f07022e = 2131165742;
  public static int dimen_7f070162 = 2131165538;
  public static int dimen_7f070231 = 2131165745;
  public static int dimen_7f070167 = 2131165543;
  public static int dimen_7f070232 = 2131165746;
  public static int dimen_7f070168 = 2131165544;
  public static int dimen_7f070233 = 2131165747;
  public static int dimen_7f070169 = 2131165545;
  public static int dimen_7f070234 = 2131165748;
  /**
   * The low run ends at 0x7f07016a, one below the first field 0x7f07016b. The high run ends with
   * 0x7f070239 on the next line, the largest value listed.
   */
  public static int dimen_7f07016a = 2131165546;
  public static int dimen_7f070239 = 2131165753;
}
