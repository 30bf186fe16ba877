/*
 * Holds one vehicle's data as an Apollo fragment result, with nested types for its instruction
 * kits and wiper sizes; nullable fields may be missing, while non-null ones must always be
 * supplied.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.jalrirel.android.graphqlapi.internal.type.Body
import com.jalrirel.android.graphqlapi.internal.type.InstructionEnum
import com.apollographql.apollo.api.Fragment

/**
 * A null instructionKit differs from an empty list, so callers must check both.
 */
data class VehicleFragment(val aaiaEngineId: Int?, val aaiaSubModelId: Int?, val aaiaSubModelName: String?, val bodyType: Body, val country: String?, val name: String, val customName: String?, val id: Int, val instructionKit: List<InstructionKit>?, val makeId: Int?, val makeName: String?, val modelId: Int?, val modelName: String?, val predictedCurrentMileage: Int?, val recommendedOilChangeMiles: Int, val system: String, val vin: String, val vinVerified: Boolean, val wiperSize: WiperSize, val year: Int?) : Fragment.Data {
    data class InstructionKit(val id: Int, val instructions: List<Instruction>)

    /**
     * The instruction's type comes from InstructionEnum, and the protocol and both addresses are
     * required strings.
     */
    data class Instruction(val data: String, val id: Int, val instructionType: InstructionEnum, val obdProtocol: String, val requestAddress: String, val responseAddress: String)

    /**
     * Each wiper size is nullable on its own.
     */
    data class WiperSize(val driverWiper: String?, val passengerWiper: String?, val rearWiper: String?)
}
