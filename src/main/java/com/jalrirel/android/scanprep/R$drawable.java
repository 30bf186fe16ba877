/*
 * Int constants for four drawables in this package; each value is larger than the one declared
 * before it.
 */
package com.jalrirel.android.scanprep;

public abstract class R$drawable {
  public static final int ap_full_sensor_graphic=2131165311;

  public static final int fixd_sensor_outline=2131165402;

  public static final int sensor_front=2131165580;

  public static final int vehicle_icon=2131165599;
}
