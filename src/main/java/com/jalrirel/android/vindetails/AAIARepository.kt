/*
 * Declares suspending lookups that narrow a vehicle choice one level at a time: years first, then
 * makes for a year, then models for a year and make, then submodels, then engines. Each step takes
 * every id chosen before it.
 */
package com.jalrirel.android.vindetails

import com.jalrirel.android.framework.repository.Response
import com.jalrirel.android.vindetails.models.aaia.Engine
import com.jalrirel.android.vindetails.models.aaia.Make
import com.jalrirel.android.vindetails.models.aaia.Model
import com.jalrirel.android.vindetails.models.aaia.Submodel
import com.jalrirel.android.vindetails.models.aaia.Year

interface AAIARepository {

    suspend fun getYears(): Response<List<Year>>
    suspend fun getMakes(year: Int): Response<List<Make>>
    suspend fun getModels(year: Int, makeId: Int): Response<List<Model>>
    suspend fun getSubmodels(year: Int, makeId: Int, modelId: Int): Response<List<Submodel>>
    suspend fun getEngines(year: Int, makeId: Int, modelId: Int, submodelId: Int): Response<List<Engine>>
}
