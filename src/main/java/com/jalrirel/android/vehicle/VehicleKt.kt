/*
 * Builds the Vehicle model from a VehicleFragment GraphQL result. Most fields copy across
 * unchanged. The wiper sizes are parsed from strings, the Body enum is mapped onto
 * Vehicle.BodyType, and the optional instruction kits become an InstructionKit whose protocol and
 * address and data fields are decoded. Only toVehicle is public; it calls the three private
 * helpers below it.
 */
@file:JvmName("VehicleKt")

package com.jalrirel.android.vehicle

import com.jalrirel.android.graphqlapi.internal.fragment.VehicleFragment
import com.jalrirel.android.graphqlapi.internal.type.Body
import com.jalrirel.android.obdii.instructions.Protocol
import com.jalrirel.android.obdii.protocol.parseHexString

/**
 * Maps the GraphQL fragment field by field.
 */
fun VehicleFragment.toVehicle() = Vehicle(
    vehicleId = this.id,
    vin = this.vin,
    makeName = this.makeName,
    makeId = this.makeId,
    modelName = this.modelName,
    modelId = this.modelId,
    year = this.year,
    predictedCurrentMileage = this.predictedCurrentMileage,
    bodyType = this.bodyType.toBodyType(),
    wiperSize = this.wiperSize.toWiperSize(),
    recommendedOilChangeMiles = this.recommendedOilChangeMiles,
    customName = this.customName,
    instructionKit = this.toInstructionKit(),
    submodelName = this.aaiaSubModelName,
    submodelId = this.aaiaSubModelId,
    engineId = this.aaiaEngineId
)

/**
 * A size string that is null or not a plain integer, such as "22in", becomes null rather than
 * failing the mapping.
 */
private fun VehicleFragment.WiperSize.toWiperSize() = Vehicle.WiperSize(
    driverWiperSize = this.driverWiper?.toIntOrNull(),
    passengerWiperSize = this.passengerWiper?.toIntOrNull(),
    rearWiperSize = this.rearWiper?.toIntOrNull()
)

/**
 * Both Body.unknown and UNKNOWN__ map to UNKNOWN, so neither can be told apart after mapping.
 */
private fun Body.toBodyType() = when (this) {
    Body.unknown -> Vehicle.BodyType.UNKNOWN
    Body.sedan -> Vehicle.BodyType.SEDAN
    Body.suv -> Vehicle.BodyType.SUV
    Body.pickup -> Vehicle.BodyType.PICKUP
    Body.sportscar -> Vehicle.BodyType.SPORTSCAR
    Body.van -> Vehicle.BodyType.VAN
    Body.hatchback -> Vehicle.BodyType.HATCHBACK
    Body.wagon -> Vehicle.BodyType.WAGON
    Body.convertible -> Vehicle.BodyType.CONVERTIBLE
    Body.UNKNOWN__ -> Vehicle.BodyType.UNKNOWN
}

/**
 * A null instructionKit list yields an InstructionKit with no DTC kits, never null.
 */
private fun VehicleFragment.toInstructionKit(): InstructionKit {
    // obdProtocol is upper-cased before Protocol.valueOf, so it must match a constant name
    // ignoring case. Otherwise valueOf throws IllegalArgumentException and the whole toVehicle
    // call fails.
    val dtcKits = this.instructionKit?.map { dtcKit ->
        InstructionKit.DtcKit(
            id = dtcKit.id,
            instructions = dtcKit.instructions.map { instruction ->
                InstructionKit.Instruction(
                    id = instruction.id,
                    protocol = Protocol.valueOf(instruction.obdProtocol.uppercase()),
                    data = instruction.data.parseHexString(),
                    requestAddressBytes = instruction.requestAddress.parseHexString(),
                    responseAddressBytes = instruction.responseAddress.parseHexString()
                )
            }
        )
    } ?: emptyList()
    return InstructionKit(dtcKits)
}
