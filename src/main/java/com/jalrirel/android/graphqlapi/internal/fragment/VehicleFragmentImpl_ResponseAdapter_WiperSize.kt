/*
 * Converts the wiper-size object, three optional strings, between JSON and
 * VehicleFragment.WiperSize. It is the only adapter here that checks no field.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter

object VehicleFragmentImpl_ResponseAdapter_WiperSize : Adapter<VehicleFragment.WiperSize> {
    private val RESPONSE_NAME_DRIVERWIPER = "driverWiper"
    private val RESPONSE_NAME_PASSENGERWIPER = "passengerWiper"
    private val RESPONSE_NAME_REARWIPER = "rearWiper"
    private val RESPONSE_NAMES: List<String> = listOf(
        RESPONSE_NAME_DRIVERWIPER,
        RESPONSE_NAME_PASSENGERWIPER,
        RESPONSE_NAME_REARWIPER
    )

    /**
     * Any subset of the three keys is accepted: {} gives a WiperSize with all three null.
     * {"rearWiper":null} gives the same result, since the nullable adapter reads JSON null as
     * null.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): VehicleFragment.WiperSize {
        var _driverWiper: String? = null
        var _passengerWiper: String? = null
        var _rearWiper: String? = null
        while (true) {
            // The loop ends at the first selectName result outside 0..2, and a repeated key keeps
            // its last value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _driverWiper = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _passengerWiper = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _rearWiper = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return VehicleFragment.WiperSize(
            _driverWiper,
            _passengerWiper,
            _rearWiper
        )
    }

    /**
     * All three keys are written every time, null values included, so a WiperSize read from {} is
     * written back with three explicit null entries.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: VehicleFragment.WiperSize
    ) {
        writer.name(RESPONSE_NAME_DRIVERWIPER)
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.driverWiper)
        writer.name(RESPONSE_NAME_PASSENGERWIPER)
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.passengerWiper)
        writer.name(RESPONSE_NAME_REARWIPER)
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.rearWiper)
    }
}
