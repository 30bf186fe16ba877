/*
 * Pairs a repair shop with its distance in kilometers.
 */
package com.jalrirel.android.findmechanic.ui

import com.jalrirel.android.repairpalscheduling.Shop

data class ShopListItem(val shop: Shop, val distanceKilometers: Double)
