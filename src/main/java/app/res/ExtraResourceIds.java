/*
 * Holds one layoutId integer in a static field shared across the program.
 */
package app.res;

public final class ExtraResourceIds
{
  /**
   * Not final, so any assignment changes the value every later reader sees.
   */
  public static int layoutId = 2131427403;
}
