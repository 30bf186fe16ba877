/*
 * Android string resource IDs for the timeline page. Each is a static final int, so javac copies
 * its value into any code that reads it, and a changed value needs that code rebuilt.
 */
package com.jalrirel.android.timelinepage;

public abstract class R$string {

  public static final int cost_estimate = 0x7f100131;

  public static final int current_mileage = 0x7f10013d;

  public static final int enter_mileage = 0x7f1001c1;

  public static final int enter_mileage_to_see_data = 0x7f1001c2;

  public static final int maintenance_timeline = 0x7f100393;

  /**
   * Holds the same value as network_error_message in usersetup's R$string, so both name one
   * resource.
   */
  public static final int network_error_message = 0x7f10043f;

  public static final int next_service = 0x7f10044b;

  public static final int no_timeline_text = 0x7f10048d;

  /**
   * Same value as retry in the tires page's R$string.
   */
  public static final int retry = 0x7f100620;

  public static final int see_upcoming_maintenance_intervals = 0x7f10068a;

  public static final int service = 0x7f1006cd;

  public static final int timeline_mileage = 0x7f100751;

  public static final int update = 0x7f10077e;

  public static final int vehicle_required_for_feature = 0x7f1007a1;
}
