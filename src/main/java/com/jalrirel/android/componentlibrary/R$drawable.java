/*
 * Holds int constants for three drawable entries, each fixed at compile time.
 */
package com.jalrirel.android.componentlibrary;

public abstract class R$drawable
{
    public static final int cancel_icon = 2131165339;
    public static final int premium_icon = 2131165562;
    public static final int premium_icon_white_background = 2131165564;
}
