/*
 * Five int ids for drawable resources. engine_icon and wrench_icon hold the same values as in the
 * battery page's drawables.
 */
package com.jalrirel.android.baseactionitems;

public abstract class R$drawable {
  public static final int engine_icon = 2131165392;

  public static final int gear_icon = 2131165406;

  public static final int megaphone_icon = 2131165487;

  public static final int promotion_icon = 2131165568;

  public static final int wrench_icon = 2131165607;
}
