/*
 * Holds the integer resource id of the mileage icon drawable.
 */
package com.jalrirel.android.mileage;

public abstract class R$drawable {

	public static final int mileage_icon = 2131165489;
}
