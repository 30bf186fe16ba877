/*
 * Android drawable resource IDs for the timeline page, kept as compile-time int constants.
 */
package com.jalrirel.android.timelinepage;

public abstract class R$drawable {

  public static final int fixd_landing_header = 0x7f0700d6;

  public static final int timeline_icon = 0x7f070195;

  public static final int vehicle_icon = 0x7f07019f;
}
