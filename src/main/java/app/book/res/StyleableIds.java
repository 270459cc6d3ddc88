/*
 * Pairs attribute id arrays with index constants that point into them, for the cradle ball and
 * rotate loading groups.
 */
package app.book.res;

public final class StyleableIds {
  public static final int CradleBall_cradle_ball_color = 0x00000000;
  public static final int[] CradleBall = new int[] {
      0x7f0400e6
  };
  /**
   * These indexes select slots 0 to 3 of the RotateLoading array below, in its declared order.
   */
  public static final int RotateLoading_loading_color = 0;
  public static final int RotateLoading_loading_speed = 1;
  public static final int RotateLoading_loading_width = 2;
  public static final int RotateLoading_shadow_position = 3;
  public static final int[] RotateLoading = new int[] {
      0x7f0401df, 
      0x7f0401e0, 
      0x7f0401e2, 
      0x7f04027e
  };
}
