/*
 * Holds the drawable resource id of the notification icon as a compile-time int constant.
 */
package com.jalrirel.android.firebasepushnotifications;

public abstract class R$drawable
{
    public static final int ic_notification_white = 2131165442;
}
