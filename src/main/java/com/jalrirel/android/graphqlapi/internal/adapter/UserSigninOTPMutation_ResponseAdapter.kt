/*
 * Converts the JSON response of the sign-in OTP mutation into UserSigninOTPMutation objects and
 * writes them back out. Data reads three top-level objects, each handled by a nested adapter.
 * SignInUser, UpdateDevice and OmniGetBeforeVehicleCache read their own keys and turn an absent
 * key into a missingField call. User, Device and BeforeVehicleCache read only __typename, rewind,
 * and pass the same object to a fragment adapter. Each toJson writes the same keys in a fixed
 * order, with nested objects going through the same adapters used for reading.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.UserSigninOTPMutation
import com.jalrirel.android.graphqlapi.internal.fragment.BeforeVehicleCacheFragmentImpl_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.fragment.DeviceFragmentImpl_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.fragment.UserFragmentImpl_ResponseAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import java.util.ArrayList
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.missingField

internal object UserSigninOTPMutation_ResponseAdapter {

  internal object Data : Adapter<UserSigninOTPMutation.Data> {
    /**
     * The position in this list is the index selectName returns, so reordering the names without
     * renumbering the when branches would swap fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf("signInUser", "updateDevice",
        "omniGetBeforeVehicleCache")

    /**
     * Each pass asks selectName for the next known key and stores the parsed value; an index
     * outside 0 to 2 ends the loop. If a key repeats, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserSigninOTPMutation.Data {
      var _signInUser: UserSigninOTPMutation.SignInUser? = null
      var _updateDevice: UserSigninOTPMutation.UpdateDevice? = null
      var _omniGetBeforeVehicleCache: UserSigninOTPMutation.OmniGetBeforeVehicleCache? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets a JSON null come through as a Kotlin null. obj(false) opens and closes
          // the nested object around SignInUser's reader without buffering it.
          0 -> _signInUser = SignInUser.obj(false).nullable().fromJson(reader, customScalarAdapters)
          1 -> _updateDevice = UpdateDevice.obj(false).nullable().fromJson(reader, customScalarAdapters)
          2 -> _omniGetBeforeVehicleCache =
              OmniGetBeforeVehicleCache.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The three top-level fields are left null when their key never appears; unlike the nested
      // objects, there is no missingField fallback here.
      return UserSigninOTPMutation.Data(
        _signInUser,
        _updateDevice,
        _omniGetBeforeVehicleCache
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UserSigninOTPMutation.Data
    ) {
      // All three names are always written; a null property goes through the nullable wrapper,
      // which writes a JSON null instead of leaving the key out.
      writer.name("signInUser")
      SignInUser.obj(false).nullable().toJson(writer, customScalarAdapters, value.signInUser)
      writer.name("updateDevice")
      UpdateDevice.obj(false).nullable().toJson(writer, customScalarAdapters, value.updateDevice)
      writer.name("omniGetBeforeVehicleCache")
      OmniGetBeforeVehicleCache.obj(false).nullable().toJson(writer, customScalarAdapters, value.omniGetBeforeVehicleCache)
    }
  }

  /**
   * All three fields are required, so a response lacking any of them fails in fromJson instead of
   * producing a partial object.
   */
  internal object SignInUser : Adapter<UserSigninOTPMutation.SignInUser> {
    private val RESPONSE_NAMES: List<String> = listOf("user", "uso", "token")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserSigninOTPMutation.SignInUser {
      var _user: UserSigninOTPMutation.User? = null
      var _uso: String? = null
      var _token: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // User is wrapped with obj(true), the buffered form, because User.fromJson calls rewind
          // to read the same object a second time.
          0 -> _user = User.obj(true).fromJson(reader, customScalarAdapters)
          1 -> _uso = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _token = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A key that never appeared leaves its variable null and falls through to missingField with that
      // field's name.
      return UserSigninOTPMutation.SignInUser(
        _user ?: missingField(reader, "user"),
        _uso ?: missingField(reader, "uso"),
        _token ?: missingField(reader, "token")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UserSigninOTPMutation.SignInUser
    ) {
      writer.name("user")
      // The same buffered wrapper is used for writing, so reading and writing stay symmetric.
      User.obj(true).toJson(writer, customScalarAdapters, value.user)
      writer.name("uso")
      StringAdapter.toJson(writer, customScalarAdapters, value.uso)
      writer.name("token")
      StringAdapter.toJson(writer, customScalarAdapters, value.token)
    }
  }

  internal object UpdateDevice : Adapter<UserSigninOTPMutation.UpdateDevice> {
    private val RESPONSE_NAMES: List<String> = listOf("device")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserSigninOTPMutation.UpdateDevice {
      var _device: UserSigninOTPMutation.Device? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Device is buffered for the same reason as User: its fromJson rewinds and re-reads the
          // object.
          0 -> _device = Device.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserSigninOTPMutation.UpdateDevice(
        _device ?: missingField(reader, "device")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UserSigninOTPMutation.UpdateDevice
    ) {
      writer.name("device")
      Device.obj(true).toJson(writer, customScalarAdapters, value.device)
    }
  }

  internal object OmniGetBeforeVehicleCache : Adapter<UserSigninOTPMutation.OmniGetBeforeVehicleCache> {
    private val RESPONSE_NAMES: List<String> = listOf("beforeVehicleCache")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserSigninOTPMutation.OmniGetBeforeVehicleCache {
      // The list stays null only when the key is absent, so an empty array gives an empty list and
      // never reaches missingField.
      var _beforeVehicleCache: ArrayList<UserSigninOTPMutation.BeforeVehicleCache>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            // The element adapter is built once and reused for every array item, not rebuilt on
            // each pass.
            val adapter = BeforeVehicleCache.obj(true)
            // Opens the JSON array and reads each element into a new list
            reader.beginArray()
            val list = ArrayList<UserSigninOTPMutation.BeforeVehicleCache>()
            while (reader.hasNext()) {
              // hasNext becomes false at the closing bracket, so an empty array skips this line
              // and leaves the list empty.
              list.add(adapter.fromJson(reader, customScalarAdapters))
            }
            // This closes the array opened by beginArray; without it the next selectName call would run inside
            // the array.
            reader.endArray()
            _beforeVehicleCache = list
          }
          else -> break
        }
      }
      return UserSigninOTPMutation.OmniGetBeforeVehicleCache(
        _beforeVehicleCache ?: missingField(reader, "beforeVehicleCache")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UserSigninOTPMutation.OmniGetBeforeVehicleCache
    ) {
      writer.name("beforeVehicleCache")
      val adapter = BeforeVehicleCache.obj(true)
      // Items are written in list order between beginArray() and endArray(), mirroring the open and close around
      // the read loop.
      writer.beginArray()
      // An empty list produces an empty JSON array, which fromJson reads back as an empty list.
      for (item in value.beforeVehicleCache) {
        adapter.toJson(writer, customScalarAdapters, item)
      }
      writer.endArray()
    }
  }

  /**
   * Only __typename is read directly; all other fields of the object are left to the fragment
   * adapter after the rewind.
   */
  internal object BeforeVehicleCache : Adapter<UserSigninOTPMutation.BeforeVehicleCache> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserSigninOTPMutation.BeforeVehicleCache {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Go back to the start of the object so the fragment adapter reads it again
      reader.rewind()
      // This must come after the typename loop and the rewind. Otherwise the fragment adapter
      // would start partway through the object instead of at its start.
      val __beforeVehicleCacheFragment = BeforeVehicleCacheFragmentImpl_ResponseAdapter.BeforeVehicleCacheFragment.fromJson(reader, customScalarAdapters)
      // The fragment is parsed before the typename check, so a missing __typename is reported only
      // after the fragment adapter has run.
      return UserSigninOTPMutation.BeforeVehicleCache(
        _typename ?: missingField(reader, "__typename"),
        __beforeVehicleCacheFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UserSigninOTPMutation.BeforeVehicleCache
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes into the current object with no name of its own, so its fields
      // sit beside __typename and not under a separate key.
      BeforeVehicleCacheFragmentImpl_ResponseAdapter.BeforeVehicleCacheFragment.toJson(writer, customScalarAdapters, value.beforeVehicleCacheFragment)
    }
  }

  internal object User : Adapter<UserSigninOTPMutation.User> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserSigninOTPMutation.User {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Go back to the start of the object so the fragment adapter reads it again
      reader.rewind()
      // The fragment adapter reads from the start of the same buffered object that the loop above
      // has just scanned.
      val __userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)
      return UserSigninOTPMutation.User(
        _typename ?: missingField(reader, "__typename"),
        __userFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UserSigninOTPMutation.User
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Like BeforeVehicleCache, the fragment's fields are written flat into the enclosing user
      // object.
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters, value.userFragment)
    }
  }

  internal object Device : Adapter<UserSigninOTPMutation.Device> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserSigninOTPMutation.Device {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Go back to the start of the object so the fragment adapter reads it again
      reader.rewind()
      // Device follows the same two-pass pattern: __typename first, then the whole object again
      // through DeviceFragment.
      val __deviceFragment = DeviceFragmentImpl_ResponseAdapter.DeviceFragment.fromJson(reader, customScalarAdapters)
      return UserSigninOTPMutation.Device(
        _typename ?: missingField(reader, "__typename"),
        __deviceFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UserSigninOTPMutation.Device
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The DeviceFragment output joins __typename in the same JSON object rather than nesting
      // under a key.
      DeviceFragmentImpl_ResponseAdapter.DeviceFragment.toJson(writer, customScalarAdapters, value.deviceFragment)
    }
  }
}
