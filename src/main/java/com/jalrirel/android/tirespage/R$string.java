/*
 * Android string resource IDs for the tires page. As static final ints they are inlined wherever
 * they are read, so code using them must be rebuilt if a value changes.
 */
package com.jalrirel.android.tirespage;

public abstract class R$string {

  /**
   * Holds the same value as cancel in usersetup's R$string, so both name one resource.
   */
  public static final int cancel = 0x7f1000be;

  public static final int diy_tips_tricks = 0x7f10015e;

  public static final int how_much_does_it_cost_to_rotate_tires = 0x7f100274;

  public static final int how_to_measure_tire_tread = 0x7f10027a;

  public static final int how_to_rotate_tires = 0x7f10027b;

  public static final int learn_about_tires = 0x7f1002fa;

  public static final int manual_entry = 0x7f10039b;

  public static final int measured_date = 0x7f1003b7;

  public static final int network_error_check_connection_and_try_again = 0x7f10043d;

  public static final int penny_test_flashlight_fail_toast = 0x7f1004e8;

  public static final int penny_test_page_title = 0x7f1004e9;

  /**
   * Holds the same value as retry in the timeline page's R$string, so both modules point to one
   * resource.
   */
  public static final int retry = 0x7f100620;

  public static final int save = 0x7f100634;

  public static final int tap_to_setup = 0x7f100734;

  public static final int tire_rotation_cost = 0x7f100752;

  public static final int tire_tread_dialog_text = 0x7f100753;

  public static final int tire_tread_dialog_title = 0x7f100754;

  public static final int tire_tread_post_error_dialog = 0x7f100755;

  public static final int tread_depth_mm = 0x7f100769;
}
