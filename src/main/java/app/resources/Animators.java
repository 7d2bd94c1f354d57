/*
 * Int constants, each named with its own value written in hexadecimal.
 */
package app.resources;

public abstract class Animators {

  public static int animator_7f0a0002 = 2131361794;
  public static int animator_7f0a001a = 2131361818;
  public static int animator_7f0a0026 = 2131361830;
}
