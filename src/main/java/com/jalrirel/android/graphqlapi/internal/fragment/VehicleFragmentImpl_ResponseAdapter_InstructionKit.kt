package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import errors.ResponseErrors

import readers.ReaderUtils

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

object `VehicleFragmentImpl_ResponseAdapter$InstructionKit` : Adapter<VehicleFragment.InstructionKit> {
    private val RESPONSE_NAME_ID = "id"
    private val RESPONSE_NAME_INSTRUCTIONS = "instructions"
    /**
     * Index 0 is id and 1 is instructions, matching the when branches below.
     */
    private val RESPONSE_NAMES: List<String> = listOf(RESPONSE_NAME_ID, RESPONSE_NAME_INSTRUCTIONS)

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): VehicleFragment.InstructionKit {
        var _id: Int? = null
        var _instructions: ArrayList<VehicleFragment.Instruction>? = null
        while (true) {
            when (reader.o0(RESPONSE_NAMES)) {
                0 -> _id = Adapters.b.fromJson(reader, customScalarAdapters)
                1 -> {
                    // Each element goes through the Instruction adapter, so every element must
                    // carry that adapter's six required fields.
                    val adapter = Adapters.b(`VehicleFragmentImpl_ResponseAdapter$Instruction`, false)
                    _instructions = ReaderUtils.readArrayList(reader)
                    // Read every element of the array, then close it
                    while (reader.hasNext()) {
                        _instructions.add(adapter.fromJson(reader, customScalarAdapters))
                    }
                    reader.h()
                }
                else -> break
            }
        }
        // An empty array still sets an empty list, so only an absent instructions field reaches
        // this check.
        if (_id == null) {
            ResponseErrors.missingField(reader, RESPONSE_NAME_ID)
        }
        if (_instructions == null) {
            ResponseErrors.missingField(reader, RESPONSE_NAME_INSTRUCTIONS)
        }
        return VehicleFragment.InstructionKit(
            _id,
            _instructions
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: VehicleFragment.InstructionKit
    ) {
        writer.t0(RESPONSE_NAME_ID)
        Adapters.b.toJson(writer, customScalarAdapters, value.id)
        writer.t0(RESPONSE_NAME_INSTRUCTIONS)
        // This adapter is built the same way as in fromJson, so elements round-trip through one
        // adapter.
        val adapter = Adapters.b(`VehicleFragmentImpl_ResponseAdapter$Instruction`, false)
        // Write the instructions as a JSON array
        writer.j()
        for (instruction in value.instructions) {
            adapter.toJson(writer, customScalarAdapters, instruction)
        }
        writer.h()
    }
}
