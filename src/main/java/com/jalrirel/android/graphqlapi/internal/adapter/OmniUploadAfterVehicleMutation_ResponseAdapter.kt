/*
 * Converts the JSON response of the omniUploadAfterVehicle mutation into its Kotlin result
 * objects, and back again. Data reads the single top-level field and passes it to
 * OmniUploadAfterVehicle. That adapter reads scanUuid along with the nested scanEvent, vehicle,
 * afterScan list and nextKey, using the other adapters. AfterScan, ScanEvent and Vehicle each read
 * __typename first, then rewind the same buffered object so a fragment adapter can read the rest
 * of its fields. Each serializer writes field names and values into an object the caller has
 * already opened, and fragment fields are written flat beside __typename.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.OmniUploadAfterVehicleMutation
import com.jalrirel.android.graphqlapi.internal.fragment.OmniInstructionFragmentImpl_ResponseAdapter_OmniInstructionFragment
import com.jalrirel.android.graphqlapi.internal.fragment.ScanEventFragmentImpl_ResponseAdapter_ScanEventFragment
import com.jalrirel.android.graphqlapi.internal.fragment.VehicleFragmentImpl_ResponseAdapter_VehicleFragment
import com.jalrirel.android.graphqlapi.internal.type.NextKey
import com.jalrirel.android.graphqlapi.internal.type.adapter.NextKey_ResponseAdapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField

object OmniUploadAfterVehicleMutation_ResponseAdapter {

  /**
   * Parses one element of the afterScan list. Where it is used, it is wrapped with obj(true),
   * which buffers the element so the rewind below can replay it.
   */
  object AfterScan : Adapter<OmniUploadAfterVehicleMutation.AfterScan> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OmniUploadAfterVehicleMutation.AfterScan {
      var __typename: String? = null
      while (true) {
        // Only index 0 is a match, and any other result from selectName ends the loop, so reading
        // stops once no further listed name is found in this object.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again for the fragment fields
      reader.rewind()
      val omniInstructionFragment = OmniInstructionFragmentImpl_ResponseAdapter_OmniInstructionFragment.fromJson(reader, customScalarAdapters)

      // A response without __typename fails here instead of producing an object. The check runs
      // after the fragment read, so a fragment parsing error is reported before a missing
      // __typename.
      if (__typename == null) {
        missingField(reader, "__typename")
        throw NullPointerException()
      }
      return OmniUploadAfterVehicleMutation.AfterScan(
        __typename = __typename,
        omniInstructionFragment = omniInstructionFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OmniUploadAfterVehicleMutation.AfterScan) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before this call, so the fragment's fields land in the same JSON object
      // as __typename rather than in a nested one.
      OmniInstructionFragmentImpl_ResponseAdapter_OmniInstructionFragment.toJson(writer, customScalarAdapters, value.omniInstructionFragment)
    }

    private val RESPONSE_NAMES = listOf("__typename")
  }

  /**
   * Reads the mutation's top-level data object, where omniUploadAfterVehicle stays null if the
   * field is absent.
   */
  object Data : Adapter<OmniUploadAfterVehicleMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OmniUploadAfterVehicleMutation.Data {
      var omniUploadAfterVehicle: OmniUploadAfterVehicleMutation.OmniUploadAfterVehicle? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) does not buffer, which is enough here because OmniUploadAfterVehicle reads
          // its fields in one pass without rewinding.
          0 -> omniUploadAfterVehicle = OmniUploadAfterVehicle.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OmniUploadAfterVehicleMutation.Data(
        omniUploadAfterVehicle = omniUploadAfterVehicle
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OmniUploadAfterVehicleMutation.Data) {
      writer.name("omniUploadAfterVehicle")
      OmniUploadAfterVehicle.obj(false).nullable().toJson(writer, customScalarAdapters, value.omniUploadAfterVehicle)
    }

    private val RESPONSE_NAMES = listOf("omniUploadAfterVehicle")
  }

  object OmniUploadAfterVehicle : Adapter<OmniUploadAfterVehicleMutation.OmniUploadAfterVehicle> {
    /**
     * Fields can arrive in any order, and each selectName index maps to its position in
     * RESPONSE_NAMES. Reordering that list without reordering the when branches would store values
     * in the wrong variables.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OmniUploadAfterVehicleMutation.OmniUploadAfterVehicle {
      var scanUuid: String? = null
      var scanEvent: OmniUploadAfterVehicleMutation.ScanEvent? = null
      var vehicle: OmniUploadAfterVehicleMutation.Vehicle? = null
      var afterScan: List<OmniUploadAfterVehicleMutation.AfterScan>? = null
      var nextKey: NextKey? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> scanUuid = StringAdapter.fromJson(reader, customScalarAdapters)
          // ScanEvent, Vehicle and AfterScan are wrapped with obj(true) because their adapters
          // rewind the reader for fragment fields, and rewinding needs a buffered object.
          1 -> scanEvent = ScanEvent.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> vehicle = Vehicle.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // afterScan is a nullable list whose elements must not be null, and each element is
          // parsed by AfterScan.
          3 -> afterScan = AfterScan.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          4 -> nextKey = NextKey_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // scanUuid is the only required field in this object, while the other four may be missing
      // and stay null.
      if (scanUuid == null) {
        missingField(reader, "scanUuid")
        throw NullPointerException()
      }
      return OmniUploadAfterVehicleMutation.OmniUploadAfterVehicle(
        scanUuid = scanUuid,
        scanEvent = scanEvent,
        vehicle = vehicle,
        afterScan = afterScan,
        nextKey = nextKey
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OmniUploadAfterVehicleMutation.OmniUploadAfterVehicle) {
      writer.name("scanUuid")
      StringAdapter.toJson(writer, customScalarAdapters, value.scanUuid)
      writer.name("scanEvent")
      ScanEvent.obj(true).nullable().toJson(writer, customScalarAdapters, value.scanEvent)
      writer.name("vehicle")
      Vehicle.obj(true).nullable().toJson(writer, customScalarAdapters, value.vehicle)
      writer.name("afterScan")
      // The serializer here is built separately from the parser in fromJson, so changing one
      // does not change the other.
      AfterScan.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.afterScan)
      writer.name("nextKey")
      NextKey_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.nextKey)
    }

    /**
     * The order must match the when branches in fromJson, from index 0 for scanUuid to index 4 for
     * nextKey.
     */
    private val RESPONSE_NAMES = listOf("scanUuid", "scanEvent", "vehicle", "afterScan", "nextKey")
  }

  /**
   * Parses the scanEvent object with the same two passes as AfterScan, with ScanEventFragment
   * reading the remaining fields after the rewind.
   */
  object ScanEvent : Adapter<OmniUploadAfterVehicleMutation.ScanEvent> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OmniUploadAfterVehicleMutation.ScanEvent {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again for the fragment fields
      reader.rewind()
      val scanEventFragment = ScanEventFragmentImpl_ResponseAdapter_ScanEventFragment.fromJson(reader, customScalarAdapters)

      if (__typename == null) {
        missingField(reader, "__typename")
        throw NullPointerException()
      }
      return OmniUploadAfterVehicleMutation.ScanEvent(
        __typename = __typename,
        scanEventFragment = scanEventFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OmniUploadAfterVehicleMutation.ScanEvent) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ScanEventFragmentImpl_ResponseAdapter_ScanEventFragment.toJson(writer, customScalarAdapters, value.scanEventFragment)
    }

    private val RESPONSE_NAMES = listOf("__typename")
  }

  /**
   * Uses the same two-pass parse for vehicle, with VehicleFragment reading the fields after
   * __typename.
   */
  object Vehicle : Adapter<OmniUploadAfterVehicleMutation.Vehicle> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OmniUploadAfterVehicleMutation.Vehicle {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again for the fragment fields
      reader.rewind()
      val vehicleFragment = VehicleFragmentImpl_ResponseAdapter_VehicleFragment.fromJson(reader, customScalarAdapters)

      if (__typename == null) {
        missingField(reader, "__typename")
        throw NullPointerException()
      }
      return OmniUploadAfterVehicleMutation.Vehicle(
        __typename = __typename,
        vehicleFragment = vehicleFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OmniUploadAfterVehicleMutation.Vehicle) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // As with the other fragments, these fields are written into the current object next to
      // __typename.
      VehicleFragmentImpl_ResponseAdapter_VehicleFragment.toJson(writer, customScalarAdapters, value.vehicleFragment)
    }

    private val RESPONSE_NAMES = listOf("__typename")
  }
}
