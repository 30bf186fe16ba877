package com.jalrirel.android.graphqlapi.internal.fragment

import B4.f_2
import B4.g_2

import x4.a_2
import x4.c_2
import x4.h_2

/**
 * All three sizes are optional and nothing is checked after reading. An empty object gives a
 * WiperSize with every field null.
 */
object `VehicleFragmentImpl_ResponseAdapter$WiperSize` : a_2<VehicleFragment.WiperSize> {
    private val RESPONSE_NAME_DRIVERWIPER = "driverWiper"
    private val RESPONSE_NAME_PASSENGERWIPER = "passengerWiper"
    private val RESPONSE_NAME_REARWIPER = "rearWiper"
    /**
     * Index order 0..2 matches the when branches below.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        RESPONSE_NAME_DRIVERWIPER,
        RESPONSE_NAME_PASSENGERWIPER,
        RESPONSE_NAME_REARWIPER
    )

    override fun fromJson(
        reader: f_2,
        customScalarAdapters: h_2
    ): VehicleFragment.WiperSize {
        var _driverWiper: String? = null
        var _passengerWiper: String? = null
        var _rearWiper: String? = null
        while (true) {
            when (reader.o0(RESPONSE_NAMES)) {
                0 -> _driverWiper = c_2.h.fromJson(reader, customScalarAdapters)
                1 -> _passengerWiper = c_2.h.fromJson(reader, customScalarAdapters)
                2 -> _rearWiper = c_2.h.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return VehicleFragment.WiperSize(
            _driverWiper,
            _passengerWiper,
            _rearWiper
        )
    }

    override fun toJson(
        writer: g_2,
        customScalarAdapters: h_2,
        value: VehicleFragment.WiperSize
    ) {
        writer.t0(RESPONSE_NAME_DRIVERWIPER)
        c_2.h.toJson(writer, customScalarAdapters, value.driverWiper)
        writer.t0(RESPONSE_NAME_PASSENGERWIPER)
        c_2.h.toJson(writer, customScalarAdapters, value.passengerWiper)
        writer.t0(RESPONSE_NAME_REARWIPER)
        c_2.h.toJson(writer, customScalarAdapters, value.rearWiper)
    }
}
