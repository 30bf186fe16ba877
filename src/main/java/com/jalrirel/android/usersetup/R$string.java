/*
 * Android string resource IDs for the user setup screens, held as static final ints that javac
 * inlines into reading code. The fields are listed in name order, and their values rise in that
 * same order.
 */
package com.jalrirel.android.usersetup;

public abstract class R$string {

  public static final int and_you_acknowledge_that_you_have_read_the = 0x7f100062;

  public static final int buy_a_fixd_sensor_link = 0x7f10009f;

  public static final int buy_a_fixd_sensor_text = 0x7f1000a0;

  public static final int by_creating_an_account_you_agree_to_the = 0x7f1000a7;

  /**
   * Same value as cancel in the tires page's R$string, so both modules refer to one string.
   */
  public static final int cancel = 0x7f1000be;

  public static final int continue_button = 0x7f10012b;

  public static final int email_delay = 0x7f100171;

  public static final int enter_code = 0x7f1001bf;

  public static final int enter_email = 0x7f1001c0;

  public static final int expired_activation_code_message = 0x7f1001e6;

  public static final int get_started_button = 0x7f100247;

  public static final int go_back_btn = 0x7f10024a;

  public static final int go_back_disclaimer = 0x7f10024b;

  public static final int go_back_title = 0x7f10024c;

  public static final int invalid_login = 0x7f1002da;

  public static final int login_didnt_receive_code = 0x7f10033a;

  public static final int login_hint_code = 0x7f10033b;

  public static final int login_hint_email = 0x7f10033c;

  public static final int login_resend_email = 0x7f10033d;

  public static final int login_verification_code_sent = 0x7f10033e;

  public static final int login_verification_enter_code = 0x7f10033f;

  /**
   * This value sits one below network_error_message at 0x7f10043f. The two constants are distinct
   * resources and are not interchangeable.
   */
  public static final int network_error_logging_in = 0x7f10043e;

  /**
   * Holds the same value as network_error_message in the timeline page's R$string, so both name
   * one resource.
   */
  public static final int network_error_message = 0x7f10043f;

  public static final int network_issue_title = 0x7f100440;

  public static final int offline_mode = 0x7f1004bc;

  public static final int otp_body = 0x7f1004d6;

  public static final int otp_body_continue = 0x7f1004d7;

  public static final int privacy_policy = 0x7f100598;

  /**
   * resend_code, resend_code_btn and resend_code_title hold three consecutive values, 0x7f100613
   * to 0x7f100615. Each names its own string.
   */
  public static final int resend_code = 0x7f100613;

  public static final int resend_code_btn = 0x7f100614;

  public static final int resend_code_title = 0x7f100615;

  public static final int save_thousands_on = 0x7f100635;

  public static final int terms_of_use = 0x7f10073d;

  public static final int try_again = 0x7f10076d;
}
