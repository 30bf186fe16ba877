package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import checks.MissingFields
import com.jalrirel.android.graphqlapi.internal.OmniUploadAfterScanMutation
import com.jalrirel.android.graphqlapi.internal.fragment.OmniInstructionFragmentImpl_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.fragment.ScanEventFragmentImpl_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.fragment.VehicleFragmentImpl_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.type.NextKey
import com.jalrirel.android.graphqlapi.internal.type.adapter.NextKey_ResponseAdapter
import json.JsonReader
import json.JsonWriter
import lists.ListAdapters

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "RemoveEmptyPrimaryConstructor", "unused", "ClassName", "REDUNDANT_PROJECTION",
    "DEPRECATION")
/**
 * Reads and writes the mutation's response; each nested object here mirrors one selection set in
 * the response JSON.
 */
object OmniUploadAfterScanMutation_ResponseAdapter {
  public object Data : Adapter<OmniUploadAfterScanMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("omniUploadAfterScan")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OmniUploadAfterScanMutation.Data {
      var _omniUploadAfterScan: OmniUploadAfterScanMutation.OmniUploadAfterScan? = null
      loop@ while (true) {
        // selectName gives the position of the field name in RESPONSE_NAMES, so each branch number
        // must match that list's order; any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // The field may be null. The false flag reads the object straight from the stream,
          // because this adapter never calls rewind().
          0 -> _omniUploadAfterScan =
              Adapters.nullable(Adapters.obj(OmniUploadAfterScan, false)).fromJson(reader,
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
      writer.name("omniUploadAfterScan")
      Adapters.nullable(Adapters.obj(OmniUploadAfterScan, false)).toJson(writer,
          customScalarAdapters, value.omniUploadAfterScan)
    }
  }

  public object OmniUploadAfterScan : Adapter<OmniUploadAfterScanMutation.OmniUploadAfterScan>
      {
    /**
     * Positions in this list are the branch numbers in fromJson: scanUuid is 0 and nextKey is 4.
     */
    private val RESPONSE_NAMES: List<String> = listOf("scanUuid",
        "scanEvent", "vehicle", "afterScan", "nextKey")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OmniUploadAfterScanMutation.OmniUploadAfterScan {
      var _scanUuid: String? = null
      var _scanEvent: OmniUploadAfterScanMutation.ScanEvent? = null
      var _vehicle: OmniUploadAfterScanMutation.Vehicle? = null
      var _afterScan: List<OmniUploadAfterScanMutation.AfterScan>? = null
      var _nextKey: NextKey? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _scanUuid = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          // The true flag buffers the object, so ScanEvent's fromJson can call rewind() and read
          // it a second time. Vehicle and AfterScan depend on the same flag.
          1 -> _scanEvent = Adapters.nullable(Adapters.obj(ScanEvent, true)).fromJson(reader,
              customScalarAdapters)
          2 -> _vehicle = Adapters.nullable(Adapters.obj(Vehicle, true)).fromJson(reader,
              customScalarAdapters)
          3 -> _afterScan =
              ListAdapters.readList(Adapters.obj(AfterScan, true), reader,
              customScalarAdapters)
          4 -> _nextKey = Adapters.nullable(NextKey_ResponseAdapter).fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return OmniUploadAfterScanMutation.OmniUploadAfterScan(
        scanUuid = _scanUuid ?: MissingFields.missingField(reader, "scanUuid"),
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
      // Fields are written in RESPONSE_NAMES order, and the nullable adapters still write the name
      // for null values.
      writer.name("scanUuid")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.scanUuid)

      writer.name("scanEvent")
      Adapters.nullable(Adapters.obj(ScanEvent, true)).toJson(writer, customScalarAdapters,
          value.scanEvent)

      writer.name("vehicle")
      Adapters.nullable(Adapters.obj(Vehicle, true)).toJson(writer, customScalarAdapters,
          value.vehicle)

      writer.name("afterScan")
      ListAdapters.listAdapter(Adapters.obj(AfterScan, true)).toJson(writer, customScalarAdapters,
          value.afterScan)

      writer.name("nextKey")
      Adapters.nullable(NextKey_ResponseAdapter).toJson(writer, customScalarAdapters,
          value.nextKey)
    }
  }

  public object ScanEvent : Adapter<OmniUploadAfterScanMutation.ScanEvent> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OmniUploadAfterScanMutation.ScanEvent {
      var __typename: String? = null
      loop@ while (true) {
        // Only __typename is picked out on this first pass. The fragment's fields are read after
        // the rewind below.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return reader.run {
        // Reads the same object again for the fragment's fields
        rewind()
        val scanEventFragment = ScanEventFragmentImpl_ResponseAdapter.ScanEventFragment.fromJson(
            this, customScalarAdapters)
        OmniUploadAfterScanMutation.ScanEvent(
          __typename = __typename ?: MissingFields.missingField(reader, "__typename"),
          scanEventFragment = scanEventFragment,
        )
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OmniUploadAfterScanMutation.ScanEvent,
    ) {
      // The fragment adapter writes its fields into this same JSON object right after __typename,
      // without opening a nested object.
      writer.name("__typename")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ScanEventFragmentImpl_ResponseAdapter.ScanEventFragment.toJson(writer, customScalarAdapters,
          value.scanEventFragment)
    }
  }

  public object Vehicle : Adapter<OmniUploadAfterScanMutation.Vehicle> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OmniUploadAfterScanMutation.Vehicle {
      var __typename: String? = null
      loop@ while (true) {
        // This is the same two-pass read as ScanEvent: __typename first, then the vehicle fragment
        // after rewind().
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return reader.run {
        // Reads the same object again for the fragment's fields
        rewind()
        val vehicleFragment = VehicleFragmentImpl_ResponseAdapter.VehicleFragment.fromJson(this,
            customScalarAdapters)
        OmniUploadAfterScanMutation.Vehicle(
          __typename = __typename ?: MissingFields.missingField(reader, "__typename"),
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
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      VehicleFragmentImpl_ResponseAdapter.VehicleFragment.toJson(writer, customScalarAdapters,
          value.vehicleFragment)
    }
  }

  public object AfterScan : Adapter<OmniUploadAfterScanMutation.AfterScan> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OmniUploadAfterScanMutation.AfterScan {
      var __typename: String? = null
      loop@ while (true) {
        // This is the same two-pass read as ScanEvent, done once for each element of the afterScan
        // list.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return reader.run {
        // Reads the same object again for the fragment's fields
        rewind()
        val omniInstructionFragment =
            OmniInstructionFragmentImpl_ResponseAdapter.OmniInstructionFragment.fromJson(this,
            customScalarAdapters)
        OmniUploadAfterScanMutation.AfterScan(
          __typename = __typename ?: MissingFields.missingField(reader, "__typename"),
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
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      OmniInstructionFragmentImpl_ResponseAdapter.OmniInstructionFragment.toJson(writer,
          customScalarAdapters, value.omniInstructionFragment)
    }
  }
}
