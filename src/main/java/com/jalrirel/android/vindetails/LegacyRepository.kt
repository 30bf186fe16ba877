/*
 * Declares suspending lookups in a different order from the AAIA one: makes come first with no
 * arguments, then models for a make, years for a make and model, and styles for all three.
 */
package com.jalrirel.android.vindetails

import com.jalrirel.android.framework.repository.Response
import com.jalrirel.android.vindetails.models.legacy.Make
import com.jalrirel.android.vindetails.models.legacy.Model
import com.jalrirel.android.vindetails.models.legacy.Style
import com.jalrirel.android.vindetails.models.legacy.Year

interface LegacyRepository {

    suspend fun getYears(makeId: Int, modelId: Int): Response<List<Year>>
    suspend fun getModels(makeId: Int): Response<List<Model>>
    suspend fun getMakes(): Response<List<Make>>
    suspend fun getStyles(makeId: Int, modelId: Int, year:Int): Response<List<Style>>
}
