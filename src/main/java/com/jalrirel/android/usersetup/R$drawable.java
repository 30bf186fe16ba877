/*
 * Android drawable resource IDs for user setup, held as inlined int constants.
 */
package com.jalrirel.android.usersetup;

public abstract class R$drawable {

  public static final int email = 0x7f0700cd;

  /**
   * Holds the same value as the same-named field in the timeline page's R$drawable.
   */
  public static final int fixd_landing_header = 0x7f0700d6;

  public static final int fixd_landing_header_dark = 0x7f0700d7;

  public static final int password_icon = 0x7f070172;

  public static final int sell_sensor_screenshot = 0x7f07018b;
}
