/*
 * In-memory store of ownership costs keyed by VIN; lookups return null for a VIN with no entry.
 */
package com.jalrirel.android.ownershipcalculator.api

import com.jalrirel.android.ownershipcalculator.models.OwnershipCosts

class OwnershipCalculatorCache {
    private val backingMap: MutableMap<String, OwnershipCosts> = linkedMapOf()

    fun getOwnershipCosts(vin: String): OwnershipCosts? = backingMap[vin]
}
