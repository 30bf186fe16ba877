/*
 * Keeps one composable-lambda wrapper each for the mileage loading content and the empty content,
 * both built when the object is first accessed.
 */
package com.jalrirel.android.mileage

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object MileageUpdateSingletons {

    /**
     * Neither wrapped lambda has a receiver, so each wrapper takes only a Composer and an Int.
     */
    internal var `lambda-1`: (Composer, Int) -> Any? = composableLambdaInstance(
        -149076114,
        false,
        MileageUpdateContent
    )

    internal var `lambda-2`: (Composer, Int) -> Any? = composableLambdaInstance(
        -38083533,
        false,
        MileageUpdateEmptyContent
    )
}
