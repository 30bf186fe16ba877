/*
 * Holds the int resource ID of one raw resource for the vehicle UI.
 */
package com.jalrirel.android.vehicleui;

public abstract class R$raw {
   public static final int check_off_circle = 2131689474;
}
