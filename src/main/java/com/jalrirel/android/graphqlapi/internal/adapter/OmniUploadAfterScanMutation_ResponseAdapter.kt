/*
 * Converts the JSON response of the omniUploadAfterScan mutation to and from its Kotlin data
 * classes using Apollo Kotlin adapters. Data reads the single top-level field and hands that
 * object to OmniUploadAfterScan. OmniUploadAfterScan reads a required scan UUID plus an optional
 * scan event, vehicle, after-scan list and next key. ScanEvent, Vehicle and AfterScan each read
 * __typename, then rewind the reader so a fragment adapter can read the rest of the same object,
 * which is why they are wrapped with obj(true). Writing mirrors reading: names are emitted in a
 * fixed order, with each fragment's fields written after __typename.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.jalrirel.android.graphqlapi.internal.OmniUploadAfterScanMutation
import com.jalrirel.android.graphqlapi.internal.fragment.OmniInstructionFragmentImpl_ResponseAdapter_OmniInstructionFragment
import com.jalrirel.android.graphqlapi.internal.fragment.ScanEventFragmentImpl_ResponseAdapter_ScanEventFragment
import com.jalrirel.android.graphqlapi.internal.fragment.VehicleFragmentImpl_ResponseAdapter_VehicleFragment
import com.jalrirel.android.graphqlapi.internal.type.NextKey
import com.jalrirel.android.graphqlapi.internal.type.adapter.NextKey_ResponseAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "RemoveEmptyPrimaryConstructor", "unused", "ClassName", "REDUNDANT_PROJECTION",
    "DEPRECATION")
object OmniUploadAfterScanMutation_ResponseAdapter {
  public object Data : Adapter<OmniUploadAfterScanMutation.Data> {
    /**
     * A name's position in this list is the index selectName returns, so the list must stay
     * aligned with the when branches below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("omniUploadAfterScan")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OmniUploadAfterScanMutation.Data {
      var _omniUploadAfterScan: OmniUploadAfterScanMutation.OmniUploadAfterScan? = null
      // Fields may arrive in any order, so the loop keeps reading until selectName yields a result
      // that no branch handles, which ends the object.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) is used because OmniUploadAfterScan reads straight through without
          // rewinding, so its object need not be buffered; a JSON null leaves the field null.
          0 -> _omniUploadAfterScan =
              OmniUploadAfterScan.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return OmniUploadAfterScanMutation.Data(
        omniUploadAfterScan = _omniUploadAfterScan,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OmniUploadAfterScanMutation.Data,
    ) {
      // There is no beginObject here because the obj wrapper around this adapter opens and closes
      // the enclosing object.
      writer.name("omniUploadAfterScan")
      OmniUploadAfterScan.obj(false).nullable().toJson(writer,
          customScalarAdapters, value.omniUploadAfterScan)
    }
  }

  public object OmniUploadAfterScan : Adapter<OmniUploadAfterScanMutation.OmniUploadAfterScan>
      {
    private val RESPONSE_NAMES: List<String> = listOf("scanUuid",
        "scanEvent", "vehicle", "afterScan", "nextKey")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OmniUploadAfterScanMutation.OmniUploadAfterScan {
      var _scanUuid: String? = null
      var _scanEvent: OmniUploadAfterScanMutation.ScanEvent? = null
      var _vehicle: OmniUploadAfterScanMutation.Vehicle? = null
      // Each slot starts null, so a field absent from the JSON stays null in the result; only
      // scanUuid is checked for presence afterwards.
      var _afterScan: List<OmniUploadAfterScanMutation.AfterScan>? = null
      var _nextKey: NextKey? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _scanUuid = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested object, and the rewind inside ScanEvent depends on that
          // buffering to read the same object a second time for its fragment.
          1 -> _scanEvent = ScanEvent.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          2 -> _vehicle = Vehicle.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          // This is read as a nullable list of non-null items: a JSON null gives null, and each
          // element goes through AfterScan with its own buffered object.
          3 -> _afterScan =
              AfterScan.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          4 -> _nextKey = NextKey_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return OmniUploadAfterScanMutation.OmniUploadAfterScan(
        scanUuid = _scanUuid ?: missingField(reader, "scanUuid"),
        scanEvent = _scanEvent,
        vehicle = _vehicle,
        afterScan = _afterScan,
        nextKey = _nextKey,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OmniUploadAfterScanMutation.OmniUploadAfterScan,
    ) {
      // Output order is fixed regardless of the order in which fields were read, and the nullable
      // wrappers write JSON null for null values.
      writer.name("scanUuid")
      StringAdapter.toJson(writer, customScalarAdapters, value.scanUuid)

      writer.name("scanEvent")
      ScanEvent.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.scanEvent)

      writer.name("vehicle")
      Vehicle.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.vehicle)

      writer.name("afterScan")
      AfterScan.obj(true).list().nullable().toJson(writer, customScalarAdapters,
          value.afterScan)

      writer.name("nextKey")
      NextKey_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.nextKey)
    }
  }

  public object ScanEvent : Adapter<OmniUploadAfterScanMutation.ScanEvent> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OmniUploadAfterScanMutation.ScanEvent {
      // Only __typename is picked up in this pass; every other name in the object is left for the
      // fragment adapter after the rewind.
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // run makes the reader the receiver, so both rewind and this refer to the same reader.
      return reader.run {
        // Reads the same object again for the fragment's fields
        rewind()
        val scanEventFragment = ScanEventFragmentImpl_ResponseAdapter_ScanEventFragment.fromJson(
            this, customScalarAdapters)
        OmniUploadAfterScanMutation.ScanEvent(
          __typename = __typename ?: missingField(reader, "__typename"),
          scanEventFragment = scanEventFragment,
        )
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OmniUploadAfterScanMutation.ScanEvent,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Fragment fields go into the same object directly after __typename, matching the flat shape
      // that fromJson reads back.
      ScanEventFragmentImpl_ResponseAdapter_ScanEventFragment.toJson(writer, customScalarAdapters,
          value.scanEventFragment)
    }
  }

  public object Vehicle : Adapter<OmniUploadAfterScanMutation.Vehicle> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OmniUploadAfterScanMutation.Vehicle {
      // This uses the same two-pass read as ScanEvent: the typename first, then the vehicle
      // fragment over the rewound object.
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return reader.run {
        // Reads the same object again for the fragment's fields
        rewind()
        val vehicleFragment = VehicleFragmentImpl_ResponseAdapter_VehicleFragment.fromJson(this,
            customScalarAdapters)
        OmniUploadAfterScanMutation.Vehicle(
          __typename = __typename ?: missingField(reader, "__typename"),
          vehicleFragment = vehicleFragment,
        )
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OmniUploadAfterScanMutation.Vehicle,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      VehicleFragmentImpl_ResponseAdapter_VehicleFragment.toJson(writer, customScalarAdapters,
          value.vehicleFragment)
    }
  }

  public object AfterScan : Adapter<OmniUploadAfterScanMutation.AfterScan> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OmniUploadAfterScanMutation.AfterScan {
      // Each list element follows the same two-pass pattern, so the fragment adapter re-reads that
      // element's buffered object.
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return reader.run {
        // Reads the same object again for the fragment's fields
        rewind()
        val omniInstructionFragment =
            OmniInstructionFragmentImpl_ResponseAdapter_OmniInstructionFragment.fromJson(this,
            customScalarAdapters)
        OmniUploadAfterScanMutation.AfterScan(
          __typename = __typename ?: missingField(reader, "__typename"),
          omniInstructionFragment = omniInstructionFragment,
        )
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OmniUploadAfterScanMutation.AfterScan,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      OmniInstructionFragmentImpl_ResponseAdapter_OmniInstructionFragment.toJson(writer,
          customScalarAdapters, value.omniInstructionFragment)
    }
  }
}
