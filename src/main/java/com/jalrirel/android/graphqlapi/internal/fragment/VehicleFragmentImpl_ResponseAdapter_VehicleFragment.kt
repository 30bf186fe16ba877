/*
 * Converts a whole vehicle record between JSON and VehicleFragment, the outer object that the
 * other three adapters here feed into. fromJson collects twenty fields by name in any key order.
 * Scalars go to the built-in adapters, bodyType to Body_ResponseAdapter, wiperSize to the
 * WiperSize adapter, and instructionKit to a list of InstructionKit adapters, which in turn read
 * Instruction objects. Only eight fields are enforced after the loop; the rest may be absent or
 * null. toJson emits all twenty keys in RESPONSE_NAMES order, so the written key order is fixed
 * while the read order is not.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.Body
import com.jalrirel.android.graphqlapi.internal.type.adapter.Body_ResponseAdapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.missingField

object VehicleFragmentImpl_ResponseAdapter_VehicleFragment : Adapter<VehicleFragment> {
    private const val RESPONSE_NAME_AAIAENGINEID = "aaiaEngineId"
    private const val RESPONSE_NAME_AAIASUBMODELID = "aaiaSubModelId"
    private const val RESPONSE_NAME_AAIASUBMODELNAME = "aaiaSubModelName"
    private const val RESPONSE_NAME_BODYTYPE = "bodyType"
    private const val RESPONSE_NAME_COUNTRY = "country"
    private const val RESPONSE_NAME_NAME = "name"
    private const val RESPONSE_NAME_CUSTOMNAME = "customName"
    private const val RESPONSE_NAME_ID = "id"
    private const val RESPONSE_NAME_INSTRUCTIONKIT = "instructionKit"
    private const val RESPONSE_NAME_MAKEID = "makeId"
    private const val RESPONSE_NAME_MAKENAME = "makeName"
    private const val RESPONSE_NAME_MODELID = "modelId"
    private const val RESPONSE_NAME_MODELNAME = "modelName"
    private const val RESPONSE_NAME_PREDICTEDCURRENTMILEAGE = "predictedCurrentMileage"
    private const val RESPONSE_NAME_RECOMMENDEDOILCHANGEMILES = "recommendedOilChangeMiles"
    private const val RESPONSE_NAME_SYSTEM = "system"
    private const val RESPONSE_NAME_VIN = "vin"
    private const val RESPONSE_NAME_VINVERIFIED = "vinVerified"
    private const val RESPONSE_NAME_WIPERSIZE = "wiperSize"
    private const val RESPONSE_NAME_YEAR = "year"
    /**
     * The indexes 0..19 returned by reader.selectName follow this order, and the when branches below rely
     * on it. Inserting a name here shifts every later branch.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        RESPONSE_NAME_AAIAENGINEID,
        RESPONSE_NAME_AAIASUBMODELID,
        RESPONSE_NAME_AAIASUBMODELNAME,
        RESPONSE_NAME_BODYTYPE,
        RESPONSE_NAME_COUNTRY,
        RESPONSE_NAME_NAME,
        RESPONSE_NAME_CUSTOMNAME,
        RESPONSE_NAME_ID,
        RESPONSE_NAME_INSTRUCTIONKIT,
        RESPONSE_NAME_MAKEID,
        RESPONSE_NAME_MAKENAME,
        RESPONSE_NAME_MODELID,
        RESPONSE_NAME_MODELNAME,
        RESPONSE_NAME_PREDICTEDCURRENTMILEAGE,
        RESPONSE_NAME_RECOMMENDEDOILCHANGEMILES,
        RESPONSE_NAME_SYSTEM,
        RESPONSE_NAME_VIN,
        RESPONSE_NAME_VINVERIFIED,
        RESPONSE_NAME_WIPERSIZE,
        RESPONSE_NAME_YEAR
    )

    /**
     * Every slot starts null and stays null either because its key never came or because a
     * nullable adapter read a JSON null. The code treats both cases the same way.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VehicleFragment {
        var _aaiaEngineId: Int? = null
        var _aaiaSubModelId: Int? = null
        var _aaiaSubModelName: String? = null
        var _bodyType: Body? = null
        var _country: String? = null
        var _name: String? = null
        var _customName: String? = null
        var _id: Int? = null
        // Holds the list read through list().nullable(), so a JSON null and a missing key both
        // leave it null.
        var _instructionKit: List<VehicleFragment.InstructionKit>? = null
        var _makeId: Int? = null
        var _makeName: String? = null
        var _modelId: Int? = null
        var _modelName: String? = null
        var _predictedCurrentMileage: Int? = null
        var _recommendedOilChangeMiles: Int ? = null
        var _system: String? = null
        var _vin: String? = null
        var _vinVerified: Boolean? = null
        var _wiperSize: VehicleFragment.WiperSize? = null
        var _year: Int? = null

        while (true) {
            // selectName maps a key to its position in RESPONSE_NAMES; for example "vin" is 16, so
            // its string lands in _vin. The loop stops at the first result outside 0..19, and a
            // key that appears twice keeps its last value.
            when (reader.selectName(RESPONSE_NAMES)) {
                // Nullable*Adapter branches accept JSON null. The branches using plain
                // StringAdapter, IntAdapter and BooleanAdapter (name, id,
                // recommendedOilChangeMiles, system, vin, vinVerified) are among the fields
                // checked after the loop.
                0 -> _aaiaEngineId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> _aaiaSubModelId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> _aaiaSubModelName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _bodyType =
                    Body_ResponseAdapter.fromJson(reader, customScalarAdapters)
                4 -> _country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                6 -> _customName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                // An absent key leaves the field null, and it
                // is not checked below.
                8 -> _instructionKit = VehicleFragmentImpl_ResponseAdapter_InstructionKit.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                // makeId through modelName, indexes 9 to 12, all use nullable adapters and have no
                // check below.
                9 -> _makeId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                10 -> _makeName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                11 -> _modelId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                12 -> _modelName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                13 -> _predictedCurrentMileage =
                    NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // Unlike its neighbours at 13 and 19, this count uses the non-null IntAdapter and
                // is enforced after the loop.
                14 -> _recommendedOilChangeMiles = IntAdapter.fromJson(reader, customScalarAdapters)
                15 -> _system = StringAdapter.fromJson(reader, customScalarAdapters)
                16 -> _vin = StringAdapter.fromJson(reader, customScalarAdapters)
                17 -> _vinVerified = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // wiperSize is read as a nested object through obj(false). That object may be
                // empty, since the WiperSize adapter enforces none of its keys, but the wiperSize
                // key itself is required below.
                18 -> _wiperSize = VehicleFragmentImpl_ResponseAdapter_WiperSize.obj(false).fromJson(reader, customScalarAdapters)
                19 -> _year = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }

        }
        // The eight required fields are checked in this order, not in key order, so a response
        // lacking both vin and bodyType fails on bodyType. aaiaEngineId, aaiaSubModelId,
        // aaiaSubModelName, country, customName, instructionKit, makeId, makeName, modelId,
        // modelName, predictedCurrentMileage and year have no check and reach the constructor as
        // null when absent.
        if (_bodyType == null) {
            missingField(reader, RESPONSE_NAME_BODYTYPE)
        }
        if (_name == null) {
            missingField(reader, RESPONSE_NAME_NAME)
        }
        if (_id == null) {
            missingField(reader, RESPONSE_NAME_ID)
        }
        if (_recommendedOilChangeMiles == null) {
            missingField(reader, RESPONSE_NAME_RECOMMENDEDOILCHANGEMILES)
        }
        if (_system == null) {
            missingField(reader, RESPONSE_NAME_SYSTEM)
        }
        if (_vin == null) {
            missingField(reader, RESPONSE_NAME_VIN)
        }
        if (_vinVerified == null) {
            missingField(reader, RESPONSE_NAME_VINVERIFIED)
        }
        if (_wiperSize == null) {
            missingField(reader, RESPONSE_NAME_WIPERSIZE)
        }
        // Arguments are passed by position, so their order must match the VehicleFragment
        // constructor parameters. Swapping two slots of the same type, such as makeId and modelId,
        // would not be caught by type checking.
        return VehicleFragment(
            _aaiaEngineId,
            _aaiaSubModelId,
            _aaiaSubModelName,
            _bodyType,
            _country,
            _name,
            _customName,
            _id,
            _instructionKit,
            _makeId,
            _makeName,
            _modelId,
            _modelName,
            _predictedCurrentMileage,
            _recommendedOilChangeMiles,
            _system,
            _vin,
            _vinVerified,
            _wiperSize,
            _year
        )
    }

    /**
     * Writes every key in RESPONSE_NAMES order, including optional ones that are null, each with
     * the adapter fromJson uses for it. As with the other adapters here, the caller begins and
     * ends the enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VehicleFragment) {
        writer.name(RESPONSE_NAME_AAIAENGINEID)
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.aaiaEngineId)
        writer.name(RESPONSE_NAME_AAIASUBMODELID)
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.aaiaSubModelId)
        writer.name(RESPONSE_NAME_AAIASUBMODELNAME)
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.aaiaSubModelName)
        writer.name(RESPONSE_NAME_BODYTYPE)
        Body_ResponseAdapter.toJson(writer, customScalarAdapters, value.bodyType)
        writer.name(RESPONSE_NAME_COUNTRY)
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.country)
        writer.name(RESPONSE_NAME_NAME)
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name(RESPONSE_NAME_CUSTOMNAME)
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.customName)
        writer.name(RESPONSE_NAME_ID)
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
        // A null instructionKit is written as JSON null through the nullable() wrapper rather than
        // skipped.
        writer.name(RESPONSE_NAME_INSTRUCTIONKIT)
        // This list adapter pairs with the list().nullable() read in fromJson. Both wrap the same
        // InstructionKit adapter.
        VehicleFragmentImpl_ResponseAdapter_InstructionKit.obj(false).list().nullable().toJson(
            writer,
            customScalarAdapters,
            value.instructionKit
        )
        writer.name(RESPONSE_NAME_MAKEID)
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.makeId)
        writer.name(RESPONSE_NAME_MAKENAME)
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.makeName)
        writer.name(RESPONSE_NAME_MODELID)
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.modelId)
        writer.name(RESPONSE_NAME_MODELNAME)
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.modelName)
        writer.name(RESPONSE_NAME_PREDICTEDCURRENTMILEAGE)
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.predictedCurrentMileage)
        writer.name(RESPONSE_NAME_RECOMMENDEDOILCHANGEMILES)
        IntAdapter.toJson(writer, customScalarAdapters, value.recommendedOilChangeMiles)
        writer.name(RESPONSE_NAME_SYSTEM)
        StringAdapter.toJson(writer, customScalarAdapters, value.system)
        writer.name(RESPONSE_NAME_VIN)
        StringAdapter.toJson(writer, customScalarAdapters, value.vin)
        writer.name(RESPONSE_NAME_VINVERIFIED)
        BooleanAdapter.toJson(writer, customScalarAdapters, value.vinVerified)
        writer.name(RESPONSE_NAME_WIPERSIZE)
        // This is the same obj(false) wrapper used in fromJson; it writes the nested wiper
        // object's braces around the three keys the WiperSize adapter emits.
        VehicleFragmentImpl_ResponseAdapter_WiperSize.obj(false).toJson(
            writer,
            customScalarAdapters,
            value.wiperSize
        )
        // year is last in RESPONSE_NAMES, so it is always the final key written.
        writer.name(RESPONSE_NAME_YEAR)
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.year)
    }
}
