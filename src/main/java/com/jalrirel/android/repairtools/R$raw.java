/*
 * Raw resource ID for typing_indicator_json, which Resources.openRawResource reads as a stream.
 */
package com.jalrirel.android.repairtools;

public abstract class R$raw {
    public static final int typing_indicator_json = 2131689490;
}
