/*
 * Declares the Retrofit endpoint that fetches the instruction kit for a vehicle by VIN, returned
 * as an RxJava Single that emits one wrapped response or an error.
 */
package com.jalrirel.android.instructionkit.internal

import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.instructionkit.InstructionKit
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path

internal interface InstructionKitApi {
    // See [InstructionKitRepositoryImpl.getInstructionKit] for how errors are handled.
    @GET("vehicles/{vin}/instruction_kit")
    fun getInstructionKitForVehicle(
        @Path("vin") vehicleVin: String,
    ): Single<ApiResponse.Normal<InstructionKit>>
}
