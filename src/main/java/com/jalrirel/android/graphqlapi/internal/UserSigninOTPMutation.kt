/*
 * Sends one GraphQL mutation that signs a user in, updates a device record and fetches
 * before-vehicle cache entries in a single request, and holds the typed reply. The three
 * constructor inputs are written as request variables through serializeVariables, and the adapter
 * returned by adapter() parses the reply into Data. Data's nested classes mirror the selection
 * sets in OPERATION_DOCUMENT. Each nested object keeps __typename beside a fragment object that
 * carries that fragment's fields.
 */
package com.jalrirel.android.graphqlapi.internal

import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.adapter.UserSigninOTPMutation_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.adapter.UserSigninOTPMutation_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.fragment.BeforeVehicleCacheFragment
import com.jalrirel.android.graphqlapi.internal.fragment.DeviceFragment
import com.jalrirel.android.graphqlapi.internal.fragment.UserFragment
import com.jalrirel.android.graphqlapi.internal.type.OmniGetBeforeVehicleCacheInput
import com.jalrirel.android.graphqlapi.internal.type.SignInUserInput
import com.jalrirel.android.graphqlapi.internal.type.UpdateDeviceInput

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

/**
 * The property names must match the variable names declared in OPERATION_DOCUMENT ($input,
 * $updateDeviceInput2, $omniGetBeforeVehicleCacheInput2) for the server to bind them.
 */
class UserSigninOTPMutation(
    val input: SignInUserInput,
    val updateDeviceInput2: UpdateDeviceInput,
    val omniGetBeforeVehicleCacheInput2: OmniGetBeforeVehicleCacheInput
) : Mutation<UserSigninOTPMutation.Data> {
  /**
   * Returns the OPERATION_ID constant. Nothing here derives it from the document text, so editing
   * OPERATION_DOCUMENT does not change it.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Builds a new CompiledField on each call, naming the root "data" with object type Mutation, the
   * point from which the response's top-level fields are read.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ObjectType.Builder(name = "Mutation").build()
  ).build()

  /**
   * Hands off to the variables adapter, passing withDefaultValues through unchanged so that
   * adapter alone decides how variables with default values are written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    UserSigninOTPMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * obj() wraps the Data adapter so it reads a JSON object, and the parsed result is a Data
   * instance.
   */
  override fun adapter(): Adapter<Data> = UserSigninOTPMutation_ResponseAdapter.Data.obj()

  /**
   * Each of the three root fields is nullable, so any one can be null while the others are
   * present.
   */
  class Data(
    val signInUser: SignInUser?,
    val updateDevice: UpdateDevice?,
    val omniGetBeforeVehicleCache: OmniGetBeforeVehicleCache?
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (signInUser != other.signInUser) return false
      if (updateDevice != other.updateDevice) return false
      if (omniGetBeforeVehicleCache != other.omniGetBeforeVehicleCache) return false
      return true
    }

    override fun hashCode(): Int {
      // A null field counts as 0. For example, if only updateDevice is set, with hash h, the
      // result is 31 * (31 * 0 + h) + 0 = 31h.
      var result = signInUser?.hashCode() ?: 0
      result = 31 * result + (updateDevice?.hashCode() ?: 0)
      result = 31 * result + (omniGetBeforeVehicleCache?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "Data(signInUser=$signInUser, updateDevice=$updateDevice, omniGetBeforeVehicleCache=$omniGetBeforeVehicleCache)"
  }

  /**
   * Unlike Data's fields, all three fields here are non-null.
   */
  class SignInUser(
    val user: User,
    val uso: String,
    val token: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SignInUser) return false
      if (user != other.user) return false
      if (uso != other.uso) return false
      if (token != other.token) return false
      return true
    }

    override fun hashCode(): Int {
      var result = user.hashCode()
      result = 31 * result + uso.hashCode()
      result = 31 * result + token.hashCode()
      return result
    }

    override fun toString(): String = "SignInUser(user=$user, uso=$uso, token=$token)"
  }

  /**
   * Two User values are equal only when both __typename and the fragment data match.
   */
  class User(
    val __typename: String,
    val userFragment: UserFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is User) return false
      if (__typename != other.__typename) return false
      if (userFragment != other.userFragment) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + userFragment.hashCode()
      return result
    }

    override fun toString(): String = "User(__typename=$__typename, userFragment=$userFragment)"
  }

  /**
   * Wraps the single device object selected under updateDevice.
   */
  class UpdateDevice(
    val device: Device
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UpdateDevice) return false
      if (device != other.device) return false
      return true
    }

    override fun hashCode(): Int = device.hashCode()

    override fun toString(): String = "UpdateDevice(device=$device)"
  }

  /**
   * Equality and hashing combine __typename with the fragment, in the same way as User.
   */
  class Device(
    val __typename: String,
    val deviceFragment: DeviceFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Device) return false
      if (__typename != other.__typename) return false
      if (deviceFragment != other.deviceFragment) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + deviceFragment.hashCode()
      return result
    }

    override fun toString(): String = "Device(__typename=$__typename, deviceFragment=$deviceFragment)"
  }

  /**
   * The list itself is non-null but may be empty. Equality is list equality, so element order
   * matters and each element is compared with BeforeVehicleCache.equals.
   */
  class OmniGetBeforeVehicleCache(
    val beforeVehicleCache: List<BeforeVehicleCache>
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OmniGetBeforeVehicleCache) return false
      if (beforeVehicleCache != other.beforeVehicleCache) return false
      return true
    }

    override fun hashCode(): Int = beforeVehicleCache.hashCode()

    override fun toString(): String = "OmniGetBeforeVehicleCache(beforeVehicleCache=$beforeVehicleCache)"
  }

  /**
   * Holds one list element. Its fragment carries sensorContext and a nested beforeVehicle object,
   * as selected in the document.
   */
  class BeforeVehicleCache(
    val __typename: String,
    val beforeVehicleCacheFragment: BeforeVehicleCacheFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is BeforeVehicleCache) return false
      if (__typename != other.__typename) return false
      if (beforeVehicleCacheFragment != other.beforeVehicleCacheFragment) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + beforeVehicleCacheFragment.hashCode()
      return result
    }

    override fun toString(): String =
        "BeforeVehicleCache(__typename=$__typename, beforeVehicleCacheFragment=$beforeVehicleCacheFragment)"
  }

  companion object {
    /**
     * Opaque identifier returned by id(); keep it unchanged.
     */
    const val OPERATION_ID: String =
        "cb4bd9fcf935af8f6dba0e4d8b5d49f55ea2b5cc1caae72061353929662d4631"

    /**
     * A getter, so the string is rebuilt on each access. ${'$'} produces a literal dollar sign so
     * that $input and the other variables are not read as Kotlin string templates. Each fragment
     * definition appears once, including OmniInstructionFragment, which is spread only inside
     * BeforeVehicleCacheFragment.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation UserSigninOTP(${'$'}input: SignInUserInput!, ${'$'}updateDeviceInput2: UpdateDeviceInput!, ${'$'}omniGetBeforeVehicleCacheInput2: OmniGetBeforeVehicleCacheInput!) { signInUser(input: ${'$'}input) { user { __typename ...UserFragment } uso token } updateDevice(input: ${'$'}updateDeviceInput2) { device { __typename ...DeviceFragment } } omniGetBeforeVehicleCache(input: ${'$'}omniGetBeforeVehicleCacheInput2) { beforeVehicleCache { __typename ...BeforeVehicleCacheFragment } } }  fragment UserFragment on User { id name phoneNumber universalUuid email cancelationToken tier language country }  fragment DeviceFragment on Device { appVersion environment model notificationId osVersion platform uniqueId userId }  fragment OmniInstructionFragment on OmniInstruction { delayMs id request requestType retryCount timeout }  fragment BeforeVehicleCacheFragment on BeforeVehicleCache { sensorContext beforeVehicle { __typename ...OmniInstructionFragment } }"

    /**
     * Equals the name written after "mutation" in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "UserSigninOTP"
  }
}
