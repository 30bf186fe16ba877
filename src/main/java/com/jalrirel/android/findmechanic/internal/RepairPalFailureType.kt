/*
 * Closed set of scheduling failure kinds reported to analytics, which holds only slot failures.
 */
package com.jalrirel.android.findmechanic.internal

internal sealed class RepairPalFailureType {
    data object Slots : RepairPalFailureType()
}
