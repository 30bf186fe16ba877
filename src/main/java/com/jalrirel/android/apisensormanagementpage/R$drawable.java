/*
 * Two int constants, each naming one drawable resource by its id.
 */
package com.jalrirel.android.apisensormanagementpage;

public abstract class R$drawable {
  public static final int ap_full_sensor_graphic = 2131165311;

  public static final int sensor_front = 2131165580;
}
