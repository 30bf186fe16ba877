/*
 * Integer identifiers of the ownership calculator's two drawable resources, for use with Android
 * drawable lookups.
 */
package com.jalrirel.android.ownershipcalculator;

public abstract class R$drawable {
    public static final int dollar_sign = 2131165384;
    public static final int gift_icon = 2131165407;
}
