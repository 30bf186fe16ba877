/*
 * Holds int resource IDs for drawables that the vehicle UI uses.
 */
package com.jalrirel.android.vehicleui;

public abstract class R$drawable {
   public static final int password_icon = 2131165554;
   public static final int vinlocator = 2131165602;
}
