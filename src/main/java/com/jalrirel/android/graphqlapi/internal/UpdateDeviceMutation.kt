/*
 * Describes a GraphQL mutation that sends one UpdateDeviceInput and receives the updated device
 * through DeviceFragment. Apollo writes the input with serializeVariables, sends the document text
 * or id, and decodes the response with adapter() into Data, whose nested classes follow the
 * selection set in OPERATION_DOCUMENT. The input is the only state and alone decides equality and
 * hashing.
 */
package com.jalrirel.android.graphqlapi.internal

import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.adapter.UpdateDeviceMutation_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.adapter.UpdateDeviceMutation_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.fragment.DeviceFragment
import com.jalrirel.android.graphqlapi.internal.type.UpdateDeviceInput

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

class UpdateDeviceMutation(
  val input: UpdateDeviceInput,
) : Mutation<UpdateDeviceMutation.Data> {
  public override fun id(): String =
      "d5aa994573ab2acf137d40bdc046185fc2565ada061063be0e2a0f7e0c5b41e2"

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "UpdateDevice"

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ObjectType.Builder(name = "Mutation").build()
  ).build()

  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    UpdateDeviceMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * false selects the non-buffered object adapter, so the response is read in the order its fields
   * arrive.
   */
  public override fun adapter(): Adapter<Data> =
      UpdateDeviceMutation_ResponseAdapter.Data.obj(false)

  /**
   * Two instances are equal exactly when their inputs are equal, so the same UpdateDeviceInput
   * sent twice gives equal operations.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateDeviceMutation) return false

    if (input != other.input) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = input.hashCode()
    return result
  }

  public override fun toString(): String = "UpdateDeviceMutation(input=" + input + ")"

  /**
   * updateDevice is nullable, so a null mutation result decodes to Data(null) rather than failing.
   */
  public data class Data(
    public val updateDevice: UpdateDevice?,
  ) : Mutation.Data

  public data class UpdateDevice(
    public val device: Device,
  )

  public data class Device(
    public val __typename: String,
    public val deviceFragment: DeviceFragment,
  )

  public companion object {
    /**
     * The fragment definition follows the operation in the same string; without it the
     * ...DeviceFragment spread would be undefined for the server.
     */
    public val OPERATION_DOCUMENT: String
      get() =
          "mutation UpdateDevice(\$input: UpdateDeviceInput!) { updateDevice(input: \$input) { device { __typename ...DeviceFragment } } }  fragment DeviceFragment on Device { appVersion environment model notificationId osVersion platform uniqueId userId }"
  }
}
