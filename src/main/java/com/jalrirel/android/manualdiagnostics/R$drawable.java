/*
 * Holds integer drawable resource identifiers, set once in the static initializer.
 */
package com.jalrirel.android.manualdiagnostics;

public abstract class R$drawable {
    public static final int ear_icon;
    public static final int nose_icon;

    static {
        ear_icon = 2131165387;
        nose_icon = 2131165533;
    }
}
