/*
 * Holds the mileage icon id, equal to the mileage package's value.
 */
package com.jalrirel.android.odometerfraud;

public abstract class R$drawable {

	public static final int mileage_icon = 2131165489;
}
