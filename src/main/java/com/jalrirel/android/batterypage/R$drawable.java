/*
 * Int ids for seven drawable resources in this package. engine_icon and wrench_icon hold the same
 * values as in the action items drawables, so each pair names one resource.
 */
package com.jalrirel.android.batterypage;

public abstract class R$drawable {
  public static final int baseline_add_circle_24 = 2131165319;

  public static final int baseline_error_24 = 2131165320;

  public static final int baseline_lightbulb_circle_24 = 2131165321;

  public static final int battery_header_icon = 2131165323;

  public static final int engine_icon = 2131165392;

  public static final int ic_dollar_sign = 2131165427;

  public static final int wrench_icon = 2131165607;
}
