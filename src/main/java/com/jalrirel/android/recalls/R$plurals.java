/*
 * Plurals resource ID, which Resources.getQuantityString pairs with a count to pick wording.
 */
package com.jalrirel.android.recalls;

public abstract class R$plurals {
    public static final int recall_alerts_count = 2131623941;
}
