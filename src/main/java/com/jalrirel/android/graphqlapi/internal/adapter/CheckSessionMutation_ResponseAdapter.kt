/*
 * Decodes and encodes the JSON response of CheckSessionMutation, with one adapter object per
 * selected type. Data reads three optional top-level fields and hands each to CheckSessionToken,
 * UpdateDevice or OmniGetBeforeVehicleCache, which go down into User, Device and
 * BeforeVehicleCache. Those three leaf adapters read __typename, rewind the reader and let a
 * fragment adapter read the same object again, so their callers wrap them with obj(true). Each
 * fromJson collects fields in local variables while selectName matches a listed name, then builds
 * the value. Each toJson writes the same names in list order.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.CheckSessionMutation
import com.jalrirel.android.graphqlapi.internal.fragment.BeforeVehicleCacheFragmentImpl_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.fragment.DeviceFragmentImpl_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.fragment.UserFragmentImpl_ResponseAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.missingField

object CheckSessionMutation_ResponseAdapter {
  /**
   * Reads only __typename itself. Every other field of the object is left to
   * BeforeVehicleCacheFragment after the rewind.
   */
  object BeforeVehicleCache : Adapter<CheckSessionMutation.BeforeVehicleCache> {
    /**
     * The index of each name here is the branch number that selectName yields in fromJson, so
     * reordering this list means reordering the when branches too.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CheckSessionMutation.BeforeVehicleCache {
      var __typename: String? = null
      // Loops until selectName gives an index that no branch handles. If a key repeats, the later
      // value replaces the earlier one.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment adapter reads the same object again from its start.
      reader.rewind()
      val beforeVehicleCacheFragment =
          BeforeVehicleCacheFragmentImpl_ResponseAdapter.BeforeVehicleCacheFragment.fromJson(reader,
          customScalarAdapters)

      // __typename is required. If the loop never set it, missingField is called with
      // that name instead of the object being built.
      return CheckSessionMutation.BeforeVehicleCache(
        __typename = __typename ?: missingField(reader, "__typename"),
        beforeVehicleCacheFragment = beforeVehicleCacheFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CheckSessionMutation.BeforeVehicleCache,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No object is opened here, because the obj wrapper used by callers opens and closes it. The
      // fragment's fields are therefore written into the same object, right after __typename.
      BeforeVehicleCacheFragmentImpl_ResponseAdapter.BeforeVehicleCacheFragment.toJson(writer,
          customScalarAdapters, value.beforeVehicleCacheFragment)
    }
  }

  /**
   * Both user and uso are required. If either is absent, fromJson goes to missingField rather than
   * returning a partial token.
   */
  object CheckSessionToken : Adapter<CheckSessionMutation.CheckSessionToken> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "user",
        "uso"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CheckSessionMutation.CheckSessionToken {
      var user: CheckSessionMutation.User? = null
      var uso: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the user object so that the rewind inside User.fromJson has
          // something to go back to.
          0 -> user = User.obj(true).fromJson(reader,
              customScalarAdapters)
          1 -> uso = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CheckSessionMutation.CheckSessionToken(
        user = user ?: missingField(reader, "user"),
        uso = uso ?: missingField(reader, "uso")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CheckSessionMutation.CheckSessionToken,
    ) {
      writer.name("user")
      User.obj(true).toJson(writer,
          customScalarAdapters, value.user)

      writer.name("uso")
      StringAdapter.toJson(writer, customScalarAdapters, value.uso)
    }
  }

  /**
   * Unlike the nested adapters, Data treats all three fields as optional: an absent or null key
   * leaves its property null instead of failing. For example, a response with only
   * checkSessionToken yields Data with updateDevice and omniGetBeforeVehicleCache both null.
   */
  object Data : Adapter<CheckSessionMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "checkSessionToken",
        "updateDevice",
        "omniGetBeforeVehicleCache"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CheckSessionMutation.Data {
      var checkSessionToken: CheckSessionMutation.CheckSessionToken? = null
      var updateDevice: CheckSessionMutation.UpdateDevice? = null
      var omniGetBeforeVehicleCache: CheckSessionMutation.OmniGetBeforeVehicleCache? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into a Kotlin null. obj(false) is enough here because
          // CheckSessionToken never rewinds.
          0 ->
              checkSessionToken = CheckSessionToken.obj(false).nullable().fromJson(reader,
                  customScalarAdapters)
          1 ->
              updateDevice = UpdateDevice.obj(false).nullable().fromJson(reader,
                  customScalarAdapters)
          2 ->
              omniGetBeforeVehicleCache =
                  OmniGetBeforeVehicleCache.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CheckSessionMutation.Data(
        checkSessionToken = checkSessionToken,
        updateDevice = updateDevice,
        omniGetBeforeVehicleCache = omniGetBeforeVehicleCache
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CheckSessionMutation.Data,
    ) {
      writer.name("checkSessionToken")
      // The nullable wrapper writes a JSON null when the property is null, so all three names are
      // written on every call.
      CheckSessionToken.obj(false).nullable().toJson(writer, customScalarAdapters, value.checkSessionToken)

      writer.name("updateDevice")
      UpdateDevice.obj(false).nullable().toJson(writer, customScalarAdapters, value.updateDevice)

      writer.name("omniGetBeforeVehicleCache")
      OmniGetBeforeVehicleCache.obj(false).nullable().toJson(writer, customScalarAdapters, value.omniGetBeforeVehicleCache)
    }
  }

  /**
   * Same shape as BeforeVehicleCache: __typename is read here, and the remaining fields come from
   * DeviceFragment reading the object a second time.
   */
  object Device : Adapter<CheckSessionMutation.Device> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CheckSessionMutation.Device {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment adapter reads the same object again from its start.
      reader.rewind()
      // Relies on the reader being buffered, which UpdateDevice provides by wrapping Device in
      // obj(true).
      val deviceFragment = DeviceFragmentImpl_ResponseAdapter.DeviceFragment.fromJson(reader,
          customScalarAdapters)

      return CheckSessionMutation.Device(
        __typename = __typename ?: missingField(reader, "__typename"),
        deviceFragment = deviceFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CheckSessionMutation.Device,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      DeviceFragmentImpl_ResponseAdapter.DeviceFragment.toJson(writer, customScalarAdapters,
          value.deviceFragment)
    }
  }

  /**
   * Reads a list of BeforeVehicleCache objects by hand rather than through a list adapter, using a
   * buffered wrapper for each element.
   */
  object OmniGetBeforeVehicleCache : Adapter<CheckSessionMutation.OmniGetBeforeVehicleCache> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "beforeVehicleCache"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CheckSessionMutation.OmniGetBeforeVehicleCache {
      var beforeVehicleCache: List<CheckSessionMutation.BeforeVehicleCache>? = null
      while(true) {
        // Index 0 means the beforeVehicleCache key, and any other result ends the loop.
        val __field0 = reader.selectName(RESPONSE_NAMES)
        if (__field0 == 0) {
          // One buffered wrapper is reused for all elements, since each element's fromJson rewinds
          // to re-read itself.
          val adapter = BeforeVehicleCache.obj(true)
          reader.beginArray()
          val list: ArrayList<CheckSessionMutation.BeforeVehicleCache> = ArrayList()
          // An empty array gives an empty list, which counts as present; only a missing key
          // reaches missingField. An array of two objects yields a list of size 2.
          while (reader.hasNext()) {
            list.add(adapter.fromJson(reader, customScalarAdapters))
          }
          reader.endArray()
          beforeVehicleCache = list
        } else {
          break
        }
      }

      return CheckSessionMutation.OmniGetBeforeVehicleCache(
        beforeVehicleCache = beforeVehicleCache ?: missingField(reader, "beforeVehicleCache")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CheckSessionMutation.OmniGetBeforeVehicleCache,
    ) {
      writer.name("beforeVehicleCache")
      val adapter = BeforeVehicleCache.obj(true)
      writer.beginArray()
      // Elements are written in list order, each through the buffered wrapper that opens and
      // closes its object.
      for (item in value.beforeVehicleCache) {
        adapter.toJson(writer, customScalarAdapters, item)
      }
      writer.endArray()
    }
  }

  /**
   * The device field is required, so an UpdateDevice without it fails through missingField instead
   * of being built with no device.
   */
  object UpdateDevice : Adapter<CheckSessionMutation.UpdateDevice> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "device"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CheckSessionMutation.UpdateDevice {
      var device: CheckSessionMutation.Device? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj(true) lets the rewind in Device.fromJson re-read the device object.
          0 -> device = Device.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return CheckSessionMutation.UpdateDevice(
        device = device ?: missingField(reader, "device")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CheckSessionMutation.UpdateDevice,
    ) {
      writer.name("device")
      Device.obj(true).toJson(writer,
          customScalarAdapters, value.device)
    }
  }

  /**
   * Same pattern for the user: __typename is read here and every other field comes from
   * UserFragment after the rewind. CheckSessionToken supplies the buffered wrapper.
   */
  object User : Adapter<CheckSessionMutation.User> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CheckSessionMutation.User {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment adapter reads the same object again from its start.
      reader.rewind()
      val userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader,
          customScalarAdapters)

      return CheckSessionMutation.User(
        __typename = __typename ?: missingField(reader, "__typename"),
        userFragment = userFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CheckSessionMutation.User,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields follow __typename in the object that the caller's wrapper opened.
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters,
          value.userFragment)
    }
  }
}
