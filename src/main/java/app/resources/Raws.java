/*
 * One int constant, named with its own value, 0x7f0f0000, in hexadecimal.
 */
package app.resources;

public abstract class Raws {

  public static int raw_7f0f0000 = 2131689472;
}
