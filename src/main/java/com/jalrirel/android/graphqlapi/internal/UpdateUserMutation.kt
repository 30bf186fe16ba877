/*
 * Sends a user update and a device update as two root fields of one GraphQL mutation, each with
 * its own input variable. Apollo writes both variables through the generated variables adapter,
 * sends the document text or id, and decodes the reply into Data, which holds one nullable result
 * per root field. Equality, hashing and toString all cover both inputs, so two operations match
 * only when both inputs match.
 */
package com.jalrirel.android.graphqlapi.internal

import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.adapter.UpdateUserMutation_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.adapter.UpdateUserMutation_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.fragment.DeviceFragment
import com.jalrirel.android.graphqlapi.internal.fragment.UserFragment
import com.jalrirel.android.graphqlapi.internal.type.UpdateDeviceInput
import com.jalrirel.android.graphqlapi.internal.type.UpdateUserInput

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

/**
 * Both inputs are non-null here and marked required (!) in the document, so every user update also
 * carries a device update.
 */
class UpdateUserMutation(
  val input: UpdateUserInput,
  val updateDeviceInput2: UpdateDeviceInput,
) : Mutation<UpdateUserMutation.Data> {
  public override fun id(): String =
      "f29b5626c2416e0c0b9446acc3b3e614d41adba8824cea3bac1a8d97e3b83848"

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "UpdateUser"

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ObjectType.Builder(name = "Mutation").build()
  ).build()

  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    UpdateUserMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * false selects the non-buffered object adapter, reading both root fields in arrival order.
   */
  public override fun adapter(): Adapter<Data> =
      UpdateUserMutation_ResponseAdapter.Data.obj(false)

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateUserMutation) return false

    if (input != other.input) return false
    if (updateDeviceInput2 != other.updateDeviceInput2) return false

    return true
  }

  /**
   * Combines the two hashes as 31 * h(input) + h(updateDeviceInput2); with hashes 2 and 5 this
   * gives 67, consistent with equals comparing both fields.
   */
  public override fun hashCode(): Int {
    var result = input.hashCode()
    result = 31 * result + updateDeviceInput2.hashCode()
    return result
  }

  public override fun toString(): String =
      "UpdateUserMutation(input=" + input + ", updateDeviceInput2=" + updateDeviceInput2 + ")"

  /**
   * Each root field is nullable on its own, so one can decode as null while the other still
   * carries data.
   */
  public data class Data(
    public val updateUser: UpdateUser?,
    public val updateDevice: UpdateDevice?,
  ) : Mutation.Data

  /**
   * uso is a non-null string selected next to user in the updateUser result.
   */
  public data class UpdateUser(
    public val user: User,
    public val uso: String,
  )

  public data class User(
    public val __typename: String,
    public val userFragment: UserFragment,
  )

  public data class UpdateDevice(
    public val device: Device,
  )

  public data class Device(
    public val __typename: String,
    public val deviceFragment: DeviceFragment,
  )

  public companion object {
    /**
     * Both fragment definitions come after the operation in one string, and each spread in the
     * operation needs its matching definition.
     */
    public val OPERATION_DOCUMENT: String
      get() =
          "mutation UpdateUser(\$input: UpdateUserInput!, \$updateDeviceInput2: UpdateDeviceInput!) { updateUser(input: \$input) { user { __typename ...UserFragment } uso } updateDevice(input: \$updateDeviceInput2) { device { __typename ...DeviceFragment } } }  fragment UserFragment on User { id name phoneNumber universalUuid email cancelationToken tier language country }  fragment DeviceFragment on Device { appVersion environment model notificationId osVersion platform uniqueId userId }"
  }
}
