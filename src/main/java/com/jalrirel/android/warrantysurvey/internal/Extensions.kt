/*
 * Stores the survey's WarrantyType in a fragment's arguments under one key and reads it back, so
 * the dialog can rebuild its content from its arguments alone.
 */
package com.jalrirel.android.warrantysurvey.internal

import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.arguments.buildPrimitiveArgs
import com.jalrirel.android.arguments.primitiveArgs
import com.jalrirel.android.arguments.toBundle
import com.jalrirel.android.warrantysurvey.WarrantySurveyUI
import com.jalrirel.android.warrantysurvey.WarrantySurveyUI.WarrantyType

val WarrantySurveyDialogFragment.warrantyType: WarrantyType
    get() = primitiveArgs["WARRANTY_TYPE_KEY"] as WarrantyType

private fun PrimitiveArgsBuilder.putWarrantyType(type:WarrantyType) = put("WARRANTY_TYPE_KEY", type)

/**
 * Replaces any existing arguments with a bundle that holds only the type, and returns the same
 * fragment so the call can be chained.
 */
fun WarrantySurveyDialogFragment.withWarrantyType(type: WarrantySurveyUI.WarrantyType): WarrantySurveyDialogFragment {
    arguments = buildPrimitiveArgs {
        putWarrantyType(type)
    }.toBundle()
    return this
}
