/*
 * Converts the UpdateUserMutation response between JSON and Kotlin objects, with one adapter per
 * nested object. Data holds the nullable updateUser and updateDevice results, and each of these
 * wraps one required object, User or Device, that has its own adapter. Reading goes downward, for
 * example Data to UpdateUser to User, and User and Device take __typename before passing the same
 * object to a fragment adapter. Writing emits each object's keys in the order they are declared
 * for reading. A required field that never appears ends in missingField, which throws, so no
 * half-filled object is returned.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.jalrirel.android.graphqlapi.internal.UpdateUserMutation
import com.jalrirel.android.graphqlapi.internal.fragment.DeviceFragmentImpl_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.fragment.UserFragmentImpl_ResponseAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.missingField

/**
 * Each object here reads and writes the fields of one JSON object in the UpdateUserMutation
 * response. Opening and closing the object is left to the obj() wrapper that calls it.
 */
object UpdateUserMutation_ResponseAdapter {
  /**
   * Both fields are nullable, so an absent key leaves its property null instead of failing the
   * read.
   */
  object Data : Adapter<UpdateUserMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("updateUser", "updateDevice")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserMutation.Data {
      var updateUser: UpdateUserMutation.UpdateUser? = null
      var updateDevice: UpdateUserMutation.UpdateDevice? = null
      while (true) {
        // selectName yields the list index of the key it matched, 0 for updateUser and 1 for
        // updateDevice, so the keys may arrive in either order; any other result breaks the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) streams the nested object without buffering, which is enough because
          // UpdateUser never rewinds; nullable() turns a JSON null into a Kotlin null.
          0 -> updateUser = UpdateUser.obj(false).nullable().fromJson(reader, customScalarAdapters)
          1 -> updateDevice = UpdateDevice.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateUserMutation.Data(
        updateUser = updateUser,
        updateDevice = updateDevice
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserMutation.Data) {
      // Both keys are written even when their value is null, and nullable() then writes a JSON
      // null.
      writer.name("updateUser")
      UpdateUser.obj(false).nullable().toJson(writer, customScalarAdapters, value.updateUser)
      writer.name("updateDevice")
      UpdateDevice.obj(false).nullable().toJson(writer, customScalarAdapters, value.updateDevice)
    }
  }

  object Device : Adapter<UpdateUserMutation.Device> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserMutation.Device {
      var __typename: String? = null
      // This first pass reads only __typename and runs until no matching key is left, which leaves
      // the reader at the end of the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> break
        }
      }

      // The fragment adapter reads the same object again from its start.
      reader.rewind()
      val deviceFragment = DeviceFragmentImpl_ResponseAdapter.DeviceFragment.fromJson(reader,
          customScalarAdapters)

      return UpdateUserMutation.Device(
        __typename = __typename ?: missingField(reader, "__typename"),
        deviceFragment = deviceFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserMutation.Device) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before the fragment, so its adapter writes its own keys straight into
      // this object, after __typename.
      DeviceFragmentImpl_ResponseAdapter.DeviceFragment.toJson(writer, customScalarAdapters, value.deviceFragment)
    }
  }

  object UpdateDevice : Adapter<UpdateUserMutation.UpdateDevice> {
    private val RESPONSE_NAMES: List<String> = listOf("device")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserMutation.UpdateDevice {
      var device: UpdateUserMutation.Device? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the device object so that Device.fromJson can call reader.rewind()
          // on it.
          0 -> device = Device.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A device key that never appears fails here through missingField instead of yielding null.
      return UpdateUserMutation.UpdateDevice(
        device = device ?: missingField(reader, "device")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserMutation.UpdateDevice) {
      writer.name("device")
      Device.obj(true).toJson(writer, customScalarAdapters, value.device)
    }
  }

  object UpdateUser : Adapter<UpdateUserMutation.UpdateUser> {
    private val RESPONSE_NAMES: List<String> = listOf("user", "uso")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserMutation.UpdateUser {
      var user: UpdateUserMutation.User? = null
      var uso: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // User is read through obj(true) for the same reason as Device: its fromJson rewinds
          // over the buffered object.
          0 -> user = User.obj(true).fromJson(reader, customScalarAdapters)
          1 -> uso = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required. For example, {"user": {...}} without uso reads user at index 0,
      // breaks at the end of the object, and then missingField throws for uso.
      return UpdateUserMutation.UpdateUser(
        user = user ?: missingField(reader, "user"),
        uso = uso ?: missingField(reader, "uso")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserMutation.UpdateUser) {
      writer.name("user")
      User.obj(true).toJson(writer, customScalarAdapters, value.user)
      writer.name("uso")
      StringAdapter.toJson(writer, customScalarAdapters, value.uso)
    }
  }

  object User : Adapter<UpdateUserMutation.User> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserMutation.User {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> break
        }
      }

      // The fragment adapter reads the same object again from its start.
      reader.rewind()
      // Starting from the rewound position lets the fragment adapter see every key of the user
      // object, including keys the __typename pass went past.
      val userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader,
          customScalarAdapters)

      return UpdateUserMutation.User(
        __typename = __typename ?: missingField(reader, "__typename"),
        userFragment = userFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserMutation.User) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's keys follow __typename in the same written object, with no extra nesting.
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters, value.userFragment)
    }
  }
}
