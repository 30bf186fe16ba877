/*
 * Converts the JSON response of UpdateDeviceMutation to its Kotlin model and back. Data reads the
 * optional updateDevice object, UpdateDevice reads its required device object, and Device reads
 * __typename and then rewinds so that DeviceFragment can read its own fields from the same object.
 * Each level reaches the next through obj(), which brackets the nested object with begin and end
 * object calls. Device is reached through obj(true), which buffers the object so that the rewind
 * in Device.fromJson has something to go back over.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Adapter
import com.jalrirel.android.graphqlapi.internal.UpdateDeviceMutation
import com.jalrirel.android.graphqlapi.internal.fragment.DeviceFragmentImpl_ResponseAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.missingField

public object UpdateDeviceMutation_ResponseAdapter {
  public object Data : Adapter<UpdateDeviceMutation.Data> {
    /**
     * Only updateDevice is matched; selectName skips any other top-level key.
     */
    private val RESPONSE_NAMES: List<String> = listOf("updateDevice",)

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateDeviceMutation.Data {
      var updateDevice: UpdateDeviceMutation.UpdateDevice? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null and a missing key both leave updateDevice null, and Data takes that null
          // as a valid value.
          0 -> updateDevice =
              UpdateDevice.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateDeviceMutation.Data(
        updateDevice = updateDevice,
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateDeviceMutation.Data,
    ) {
      writer.name("updateDevice")
      // nullable() writes a JSON null for a null value.updateDevice; otherwise obj(false) writes a
      // bracketed object.
      UpdateDevice.obj(false).nullable().toJson(writer, customScalarAdapters, value.updateDevice)
    }
  }

  public object Device : Adapter<UpdateDeviceMutation.Device>
      {
    private val RESPONSE_NAMES: List<String> = listOf("__typename",)

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateDeviceMutation.Device {
      var _typename: String? = null
      // For {"__typename":"Device","name":"x"} the loop stores "Device", skips name, and breaks
      // when selectName returns -1 at the end of the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null for __typename throws at !! rather than reaching missingField.
          0 -> _typename = reader.nextString()!!
          else -> break
        }
      }

      // Rewind so the fragment adapter reads the same object from its start
      reader.rewind()
      // After the rewind, DeviceFragment reads the object again from its first key and picks out
      // its own fields.
      val deviceFragment = DeviceFragmentImpl_ResponseAdapter.DeviceFragment.fromJson(reader,
          customScalarAdapters)

      // missingField throws when __typename was never seen, so no Device is built without it.
      return UpdateDeviceMutation.Device(
        __typename = _typename ?: missingField(reader, "__typename"),
        deviceFragment = deviceFragment,
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateDeviceMutation.Device,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields follow __typename inside the same object, which the enclosing
      // obj(true) opens and closes.
      DeviceFragmentImpl_ResponseAdapter.DeviceFragment.toJson(writer, customScalarAdapters,
          value.deviceFragment)
    }
  }

  public object UpdateDevice : Adapter<UpdateDeviceMutation.UpdateDevice>
      {
    private val RESPONSE_NAMES: List<String> = listOf("device",)

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateDeviceMutation.UpdateDevice {
      var device: UpdateDeviceMutation.Device? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering through obj(true) is what lets Device.fromJson call reader.rewind() on this
          // object.
          0 -> device = Device.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // device is required, so if it is absent it goes to missingField instead of defaulting.
      return UpdateDeviceMutation.UpdateDevice(
        device = device ?: missingField(reader, "device"),
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateDeviceMutation.UpdateDevice,
    ) {
      writer.name("device")
      // Mirrors fromJson with the same obj(true) wrapper around the device object.
      Device.obj(true).toJson(writer, customScalarAdapters,
          value.device)
    }
  }
}
