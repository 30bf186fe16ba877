/*
 * Converts an instruction kit, an id plus an array of instruction objects, between JSON and
 * VehicleFragment.InstructionKit. The array elements go through
 * VehicleFragmentImpl_ResponseAdapter_Instruction wrapped with obj(false), which supplies the
 * per-element object handling that adapter leaves out. Both keys are required when reading.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.missingField

object VehicleFragmentImpl_ResponseAdapter_InstructionKit : Adapter<VehicleFragment.InstructionKit> {
    private val RESPONSE_NAME_ID = "id"
    private val RESPONSE_NAME_INSTRUCTIONS = "instructions"
    private val RESPONSE_NAMES: List<String> = listOf(RESPONSE_NAME_ID, RESPONSE_NAME_INSTRUCTIONS)

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): VehicleFragment.InstructionKit {
        var _id: Int? = null
        var _instructions: ArrayList<VehicleFragment.Instruction>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                // A fresh list is built each time this key appears, so a repeated instructions key
                // keeps only the last array. An empty array [] still gives a non-null list and
                // passes the check below; only an absent key fails.
                1 -> {
                    val adapter = VehicleFragmentImpl_ResponseAdapter_Instruction.obj(false)
                    reader.beginArray()
                    _instructions = ArrayList()
                    // Read every element of the array, then close it
                    while (reader.hasNext()) {
                        _instructions.add(adapter.fromJson(reader, customScalarAdapters))
                    }
                    reader.endArray()
                }
                else -> break
            }
        }
        // Checked after the loop in this order, so a kit missing both keys fails on id.
        if (_id == null) {
            missingField(reader, RESPONSE_NAME_ID)
        }
        if (_instructions == null) {
            missingField(reader, RESPONSE_NAME_INSTRUCTIONS)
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
        writer.name(RESPONSE_NAME_ID)
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name(RESPONSE_NAME_INSTRUCTIONS)
        val adapter = VehicleFragmentImpl_ResponseAdapter_Instruction.obj(false)
        // Write the instructions as a JSON array
        writer.beginArray()
        // Elements are written in list order, and an empty list produces [].
        for (instruction in value.instructions) {
            adapter.toJson(writer, customScalarAdapters, instruction)
        }
        writer.endArray()
    }
}
