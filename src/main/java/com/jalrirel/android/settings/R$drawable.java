/*
 * Int constants for five drawables in the settings package, with values rising in declaration
 * order.
 */
package com.jalrirel.android.settings;

public abstract class R$drawable {
  public static final int fixd_sensor=2131165401;

  public static final int mail_icon=2131165473;

  public static final int phone_icon=2131165558;

  public static final int privacy_icon=2131165567;

  public static final int terms_icon=2131165587;
}
