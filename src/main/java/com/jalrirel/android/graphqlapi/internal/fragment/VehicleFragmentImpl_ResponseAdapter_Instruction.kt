/*
 * Converts one instruction object of the vehicle response between JSON and
 * VehicleFragment.Instruction. fromJson reads keys in whatever order they arrive and maps each to
 * a slot through RESPONSE_NAMES. Only after the object ends does it check that all six fields were
 * seen. toJson writes the same six keys back in list order. Neither method opens or closes the
 * JSON object itself, so callers wrap this adapter with obj(false), as the InstructionKit adapter
 * does.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.InstructionEnum
import com.jalrirel.android.graphqlapi.internal.type.adapter.InstructionEnum_ResponseAdapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.missingField

object VehicleFragmentImpl_ResponseAdapter_Instruction : Adapter<VehicleFragment.Instruction> {
    private val RESPONSE_NAME_DATA = "data"
    private val RESPONSE_NAME_ID = "id"
    private val RESPONSE_NAME_INSTRUCTIONTYPE = "instructionType"
    private val RESPONSE_NAME_OBDPROTOCOL = "obdProtocol"
    private val RESPONSE_NAME_REQUESTADDRESS = "requestAddress"
    private val RESPONSE_NAME_RESPONSEADDRESS = "responseAddress"
    /**
     * The index returned by reader.selectName is a position in this list, and the when branches below rely
     * on it. Keep entries in the same order as the branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        RESPONSE_NAME_DATA,
        RESPONSE_NAME_ID,
        RESPONSE_NAME_INSTRUCTIONTYPE,
        RESPONSE_NAME_OBDPROTOCOL,
        RESPONSE_NAME_REQUESTADDRESS,
        RESPONSE_NAME_RESPONSEADDRESS
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VehicleFragment.Instruction {
        var _data: String? = null
        var _id: Int? = null
        var _instructionType: InstructionEnum? = null
        var _obdProtocol: String? = null
        var _requestAddress: String? = null
        var _responseAddress: String? = null
        while (true) {
            // Each pass hands the matching branch the value that follows the key. The loop ends at
            // the else branch as soon as selectName returns a result outside 0..5. A key sent
            // twice is simply assigned again, so {"id":1,"id":2} leaves _id at 2.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _data = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> _instructionType =
                    InstructionEnum_ResponseAdapter.fromJson(reader, customScalarAdapters)
                3 -> _obdProtocol = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> _requestAddress = StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> _responseAddress = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // All six fields are required, and these checks run after the loop in this order, so a
        // response missing both data and id fails on data. missingField does not return, so
        // execution reaches the constructor call only with all six values set.
        if (_data == null) {
            missingField(reader, RESPONSE_NAME_DATA)
        }
        if (_id == null) {
            missingField(reader, RESPONSE_NAME_ID)
        }
        if (_instructionType == null) {
            missingField(reader, RESPONSE_NAME_INSTRUCTIONTYPE)
        }
        if (_obdProtocol == null) {
            missingField(reader, RESPONSE_NAME_OBDPROTOCOL)
        }
        if (_requestAddress == null) {
            missingField(reader, RESPONSE_NAME_REQUESTADDRESS)
        }
        if (_responseAddress == null) {
            missingField(reader, RESPONSE_NAME_RESPONSEADDRESS)
        }
        return VehicleFragment.Instruction(
            _data,
            _id,
            _instructionType,
            _obdProtocol,
            _requestAddress,
            _responseAddress
        )
    }

    /**
     * Writes the six keys in RESPONSE_NAMES order, each with the same scalar or enum adapter
     * fromJson reads it with. The caller must already have begun the enclosing object.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: VehicleFragment.Instruction
    ) {
        writer.name(RESPONSE_NAME_DATA)
        StringAdapter.toJson(writer, customScalarAdapters, value.data)
        writer.name(RESPONSE_NAME_ID)
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name(RESPONSE_NAME_INSTRUCTIONTYPE)
        InstructionEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.instructionType)
        writer.name(RESPONSE_NAME_OBDPROTOCOL)
        StringAdapter.toJson(writer, customScalarAdapters, value.obdProtocol)
        writer.name(RESPONSE_NAME_REQUESTADDRESS)
        StringAdapter.toJson(writer, customScalarAdapters, value.requestAddress)
        writer.name(RESPONSE_NAME_RESPONSEADDRESS)
        StringAdapter.toJson(writer, customScalarAdapters, value.responseAddress)
    }
}
