/*
 * Converts the JSON response of the omniUploadBeforeVehicle mutation into the mutation's data
 * classes and back, with one adapter object per selected object. Data reads the single top-level
 * field and hands it to OmniUploadBeforeVehicle, which reads the scalar and enum fields itself and
 * passes the four nested objects to ScanEvent, Vehicle, AfterVehicle and AfterScan. Those four
 * read only __typename, then rewind the same object and let a fragment adapter read the rest. They
 * therefore need a buffered reader, which is why their callers wrap them with obj(true). Writing
 * follows the same path, field by field in a fixed order.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.jalrirel.android.graphqlapi.internal.OmniUploadBeforeVehicleMutation
import com.jalrirel.android.graphqlapi.internal.fragment.OmniInstructionFragmentImpl_ResponseAdapter_OmniInstructionFragment
import com.jalrirel.android.graphqlapi.internal.fragment.ScanEventFragmentImpl_ResponseAdapter_ScanEventFragment
import com.jalrirel.android.graphqlapi.internal.fragment.VehicleFragmentImpl_ResponseAdapter_VehicleFragment
import com.jalrirel.android.graphqlapi.internal.type.AddOmniScanResult
import com.jalrirel.android.graphqlapi.internal.type.NextKey
import com.jalrirel.android.graphqlapi.internal.type.adapter.AddOmniScanResult_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.type.adapter.NextKey_ResponseAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField

object OmniUploadBeforeVehicleMutation_ResponseAdapter {
    object Data : Adapter<OmniUploadBeforeVehicleMutation.Data> {
        /**
         * The position of each name in this list is the case number matched in fromJson, so the
         * when branches must change in step if a name is added or moved.
         */
        private val RESPONSE_NAMES: List<String> =
            listOf("omniUploadBeforeVehicle")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): OmniUploadBeforeVehicleMutation.Data {
            var omniUploadBeforeVehicle: OmniUploadBeforeVehicleMutation.OmniUploadBeforeVehicle? =
                null
            // Walks the object's keys and stops at the first selectName result that matches no
            // case, such as when no names are left.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        // obj(false) reads the nested object straight from the stream without
                        // buffering, since OmniUploadBeforeVehicle reads each key once and never
                        // rewinds; nullable() turns a JSON null into a null field.
                        omniUploadBeforeVehicle =
                            OmniUploadBeforeVehicle.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    }

                    else -> break
                }
            }
            // A null or absent omniUploadBeforeVehicle key gives Data a null field rather than an
            // error.
            return OmniUploadBeforeVehicleMutation.Data(omniUploadBeforeVehicle)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: OmniUploadBeforeVehicleMutation.Data,
        ) {
            // No beginObject or endObject is called here, so the caller must already have opened
            // the enclosing object.
            writer.name("omniUploadBeforeVehicle")
            OmniUploadBeforeVehicle.obj(false).nullable().toJson(writer, customScalarAdapters, value.omniUploadBeforeVehicle)
        }
    }

    object OmniUploadBeforeVehicle : Adapter<OmniUploadBeforeVehicleMutation.OmniUploadBeforeVehicle> {
        /**
         * This order fixes the case numbers below: result is 0 and attemptCount is 9.
         */
        private val RESPONSE_NAMES: List<String> =
            listOf(
                "result",
                "scanUuid",
                "scanEvent",
                "vehicle",
                "afterVehicle",
                "afterScan",
                "nextKey",
                "localizedFailureReason",
                "failureReason",
                "attemptCount",
            )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): OmniUploadBeforeVehicleMutation.OmniUploadBeforeVehicle {
            // Each holder starts as null so that an absent key can be detected; if a key appears
            // twice, the later value overwrites the earlier one.
            var result: AddOmniScanResult? = null
            var scanUuid: String? = null
            var scanEvent: OmniUploadBeforeVehicleMutation.ScanEvent? = null
            var vehicle: OmniUploadBeforeVehicleMutation.Vehicle? = null
            var afterVehicle: List<OmniUploadBeforeVehicleMutation.AfterVehicle>? =
                null
            var afterScan: List<OmniUploadBeforeVehicleMutation.AfterScan>? = null
            var nextKey: NextKey? = null
            var localizedFailureReason: String? = null
            var failureReason: String? = null
            var attemptCount: Int? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        result = AddOmniScanResult_ResponseAdapter.fromJson(reader, customScalarAdapters)
                    }

                    1 -> {
                        // StringAdapter is used here rather than NullableStringAdapter because
                        // scanUuid is required, as the missingField check below enforces.
                        scanUuid = StringAdapter.fromJson(reader, customScalarAdapters)
                    }

                    2 -> {
                        // obj(true) buffers the whole scanEvent object so that ScanEvent.fromJson
                        // can rewind it and read it a second time for the fragment.
                        scanEvent =
                            ScanEvent.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    }

                    3 -> {
                        vehicle =
                            Vehicle.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    }

                    4 -> {
                        // nullable() wraps the list and not its items, so the whole list may be
                        // null while each item is read with the non-null buffered object adapter.
                        afterVehicle =
                            AfterVehicle.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                    }

                    5 -> {
                        afterScan =
                            AfterScan.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                    }

                    6 -> {
                        // Unlike result, nextKey is wrapped with nullable(), so a JSON null or an
                        // absent key leaves it null without an error.
                        nextKey =
                            NextKey_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    }

                    7 -> {
                        localizedFailureReason =
                            NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    }

                    8 -> {
                        failureReason =
                            NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    }

                    9 -> {
                        attemptCount =
                            NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    }

                    else -> break
                }
            }
            // Only result and scanUuid are checked, and missingField raises an error naming
            // whichever key is absent; the other eight fields stay null. For example, a response
            // with result and scanUuid but no vehicle key builds an object with vehicle = null.
            return OmniUploadBeforeVehicleMutation.OmniUploadBeforeVehicle(
                result = result ?: missingField(reader, "result"),
                scanUuid = scanUuid ?: missingField(reader, "scanUuid"),
                scanEvent = scanEvent,
                vehicle = vehicle,
                afterVehicle = afterVehicle,
                afterScan = afterScan,
                nextKey = nextKey,
                localizedFailureReason = localizedFailureReason,
                failureReason = failureReason,
                attemptCount = attemptCount,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: OmniUploadBeforeVehicleMutation.OmniUploadBeforeVehicle,
        ) {
            // Every field is written, including null ones, in the same order as RESPONSE_NAMES,
            // and the nullable adapters emit a JSON null for an absent value.
            writer.name("result")
            AddOmniScanResult_ResponseAdapter.toJson(writer, customScalarAdapters, value.result)
            writer.name("scanUuid")
            StringAdapter.toJson(writer, customScalarAdapters, value.scanUuid)
            writer.name("scanEvent")
            // This uses the same obj(true) adapters as fromJson, so writing mirrors reading.
            ScanEvent.obj(true).nullable().toJson(writer, customScalarAdapters, value.scanEvent)
            writer.name("vehicle")
            Vehicle.obj(true).nullable().toJson(writer, customScalarAdapters, value.vehicle)
            writer.name("afterVehicle")
            AfterVehicle.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.afterVehicle)
            writer.name("afterScan")
            AfterScan.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.afterScan)
            writer.name("nextKey")
            NextKey_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.nextKey)
            writer.name("localizedFailureReason")
            NullableStringAdapter.toJson(
                writer,
                customScalarAdapters,
                value.localizedFailureReason
            )
            writer.name("failureReason")
            NullableStringAdapter.toJson(
                writer,
                customScalarAdapters,
                value.failureReason
            )
            writer.name("attemptCount")
            // Because attemptCount is written last, a null count still produces a trailing
            // attemptCount entry set to null.
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.attemptCount)
        }
    }

    object ScanEvent : Adapter<OmniUploadBeforeVehicleMutation.ScanEvent> {
        /**
         * Only __typename is read in the first pass; every other key is left for the fragment
         * adapter.
         */
        private val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): OmniUploadBeforeVehicleMutation.ScanEvent {
            var __typename: String? = null
            // The loop runs while selectName matches __typename and ends on any other result,
            // keeping the last __typename value seen.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // Read the same object again for the fragment's fields.
            reader.rewind()
            // After the rewind, the fragment adapter starts again from the top of the same object.
            // This works only because OmniUploadBeforeVehicle passes in a buffered reader through
            // obj(true).
            val scanEventFragment =
                ScanEventFragmentImpl_ResponseAdapter_ScanEventFragment.fromJson(
                    reader,
                    customScalarAdapters,
                )
            // __typename is required, so an absent value raises an error through missingField even
            // when the fragment read succeeded.
            return OmniUploadBeforeVehicleMutation.ScanEvent(
                __typename = __typename ?: missingField(reader, "__typename"),
                scanEventFragment = scanEventFragment,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: OmniUploadBeforeVehicleMutation.ScanEvent,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields are written into the same JSON object right after __typename,
            // which gives one flat object rather than a nested one.
            ScanEventFragmentImpl_ResponseAdapter_ScanEventFragment.toJson(writer,
                customScalarAdapters, value.scanEventFragment)
        }
    }

    /**
     * Uses the same two-pass read as ScanEvent, with the vehicle fragment taking the second pass.
     */
    object Vehicle : Adapter<OmniUploadBeforeVehicleMutation.Vehicle> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): OmniUploadBeforeVehicleMutation.Vehicle {
            var __typename: String? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // Read the same object again for the fragment's fields.
            reader.rewind()
            val vehicleFragment =
                VehicleFragmentImpl_ResponseAdapter_VehicleFragment.fromJson(reader,
                    customScalarAdapters)
            return OmniUploadBeforeVehicleMutation.Vehicle(
                __typename = __typename ?: missingField(reader, "__typename"),
                vehicleFragment = vehicleFragment,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: OmniUploadBeforeVehicleMutation.Vehicle,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The vehicle fragment's fields follow __typename inside the same object.
            VehicleFragmentImpl_ResponseAdapter_VehicleFragment.toJson(writer, customScalarAdapters,
                value.vehicleFragment)
        }
    }

    /**
     * AfterVehicle and AfterScan share the instruction fragment adapter and differ only in the
     * data class they build.
     */
    object AfterVehicle : Adapter<OmniUploadBeforeVehicleMutation.AfterVehicle> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): OmniUploadBeforeVehicleMutation.AfterVehicle {
            var __typename: String? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // Read the same object again for the fragment's fields.
            reader.rewind()
            val omniInstructionFragment =
                OmniInstructionFragmentImpl_ResponseAdapter_OmniInstructionFragment.fromJson(
                    reader, customScalarAdapters)
            return OmniUploadBeforeVehicleMutation.AfterVehicle(
                __typename = __typename ?: missingField(reader, "__typename"),
                omniInstructionFragment = omniInstructionFragment)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: OmniUploadBeforeVehicleMutation.AfterVehicle,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            OmniInstructionFragmentImpl_ResponseAdapter_OmniInstructionFragment.toJson(writer,
                customScalarAdapters, value.omniInstructionFragment)
        }
    }

    /**
     * list() calls this adapter once per item of afterScan, and each item is its own buffered
     * object that can be rewound on its own.
     */
    object AfterScan : Adapter<OmniUploadBeforeVehicleMutation.AfterScan> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): OmniUploadBeforeVehicleMutation.AfterScan {
            var __typename: String? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // Read the same object again for the fragment's fields.
            reader.rewind()
            val omniInstructionFragment =
                OmniInstructionFragmentImpl_ResponseAdapter_OmniInstructionFragment.fromJson(
                    reader, customScalarAdapters)
            return OmniUploadBeforeVehicleMutation.AfterScan(
                __typename = __typename ?: missingField(reader, "__typename"),
                omniInstructionFragment = omniInstructionFragment)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: OmniUploadBeforeVehicleMutation.AfterScan,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Writes the instruction fragment's fields flat after __typename, as AfterVehicle
            // does.
            OmniInstructionFragmentImpl_ResponseAdapter_OmniInstructionFragment.toJson(writer,
                customScalarAdapters, value.omniInstructionFragment)
        }
    }
}
