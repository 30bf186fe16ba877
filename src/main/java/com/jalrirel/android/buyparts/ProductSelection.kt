package com.jalrirel.android.buyparts

import ld.g_2
import ld.h_2

/**
 * Every field is a non-null Int, so no key may be missing or null.
 */
@h_2(generateAdapter = true)
data class ProductSelection(
        @g_2(name = "search_id") val searchId: Int,
        @g_2(name = "product_id") val productId: Int,
        @g_2(name = "quantity") val quantity: Int
)
