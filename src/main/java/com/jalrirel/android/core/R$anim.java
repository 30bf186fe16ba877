/*
 * Holds four int constants named for left and right enter and exit animations.
 */
package com.jalrirel.android.core;

public abstract class R$anim
{
    public static final int enter_from_left = 2130771997;
    public static final int enter_from_right = 2130771998;
    public static final int exit_to_left = 2130772000;
    public static final int exit_to_right = 2130772001;
}
