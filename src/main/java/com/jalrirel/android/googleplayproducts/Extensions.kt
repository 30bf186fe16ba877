package com.jalrirel.android.googleplayproducts

import com.android.billingclient.api.Purchase

/** Helper function for getting the SKU of a single-SKU [Purchase].
 * @return the first SKU ID of the [Purchase]
 */
fun Purchase.requireOneSku(): String {
    // Throws NoSuchElementException when skus is empty; any SKUs after the first are ignored.
    return skus.first()
}
