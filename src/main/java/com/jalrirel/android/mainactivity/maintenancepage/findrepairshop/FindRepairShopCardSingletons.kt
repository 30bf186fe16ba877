/*
 * Holds one composable-lambda wrapper around FindRepairShopButtonContent, built when the object is
 * first accessed.
 */
package com.jalrirel.android.mainactivity.maintenancepage.findrepairshop

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object FindRepairShopCardSingletons {

    /**
     * The tracked flag is false, and the var can be reassigned.
     */
    internal var `lambda-1`: (RowScope, Composer, Int) -> Any? = composableLambdaInstance(
        -301251973,
        false,
        FindRepairShopButtonContent
    )
}
