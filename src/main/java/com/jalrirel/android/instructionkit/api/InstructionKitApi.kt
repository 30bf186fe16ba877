/*
 * Declares the Retrofit GET endpoint that fetches a vehicle's instruction kit by VIN, emitted once
 * through an RxJava Single.
 */
package com.jalrirel.android.instructionkit.api

import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.instructionkit.models.InstructionKit
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface InstructionKitApi {

    /**
     * The vin argument is substituted for {vin} in the relative path.
     */
    @GET("vehicles/{vin}/instruction_kit")
    fun getInstructionKitForVehicle(
            @Path("vin") vehicleVin: String
    ): Single<ApiResponse.Normal<InstructionKit>>

}
