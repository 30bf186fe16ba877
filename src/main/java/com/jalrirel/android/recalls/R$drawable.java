/*
 * Holds the recalls icon's drawable resource ID as a compile-time int constant.
 */
package com.jalrirel.android.recalls;

public abstract class R$drawable {
    public static final int recalls_icon = 2131165569;
}
