/*
 * Describes a GraphQL mutation that sends an UpdateVehicleInput as the $input variable and reads
 * back the updated vehicle. serializeVariables writes that input through the variables adapter,
 * and document and name supply the operation text. adapter parses the reply into Data, which wraps
 * UpdateVehicle, which wraps Vehicle holding the __typename and a VehicleFragment. The result
 * classes hold no shared state and compare field by field.
 */
package com.jalrirel.android.graphqlapi.internal

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.adapter.UpdateVehicleMutation_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.adapter.UpdateVehicleMutation_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.fragment.VehicleFragment
import com.jalrirel.android.graphqlapi.internal.type.UpdateVehicleInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

class UpdateVehicleMutation(
  val input: UpdateVehicleInput,
) : Mutation<UpdateVehicleMutation.Data> {
  /**
   * updateVehicle may be null. Two null results compare equal, and Kotlin's nullable hashCode
   * gives 0 for null.
   */
  class Data(
    val updateVehicle: UpdateVehicle?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (updateVehicle != other.updateVehicle) return false

      return true
    }

    override fun hashCode(): Int = updateVehicle.hashCode()

    override fun toString(): String = "Data(updateVehicle=$updateVehicle)"
  }

  class UpdateVehicle(
    val vehicle: Vehicle,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UpdateVehicle) return false
      if (vehicle != other.vehicle) return false

      return true
    }

    override fun hashCode(): Int = vehicle.hashCode()

    override fun toString(): String = "UpdateVehicle(vehicle=$vehicle)"
  }

  /**
   * Pairs the __typename returned beside the fragment spread with the fragment's parsed fields,
   * and both must match for equality.
   */
  class Vehicle(
    val __typename: String,
    val vehicleFragment: VehicleFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Vehicle) return false
      if (__typename != other.__typename) return false
      if (vehicleFragment != other.vehicleFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + vehicleFragment.hashCode()
      return result
    }

    override fun toString(): String = "Vehicle(__typename=$__typename, vehicleFragment=$vehicleFragment)"
  }

  /**
   * Wraps the Data object adapter from UpdateVehicleMutation_ResponseAdapter, which turns the JSON
   * reply into Data.
   */
  override fun adapter(): Adapter<Data> = UpdateVehicleMutation_ResponseAdapter.Data.obj(false)

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = "32c883892d1638ac0618b66eff23949342d4e6fcae863ca19b48d73567b47a3f"

  /**
   * input is the only state, so two mutations built from equal inputs are equal, and hashCode
   * follows the same rule.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateVehicleMutation) return false
    if (input != other.input) return false
    return true
  }

  override fun hashCode(): Int = input.hashCode()

  override fun name(): String = "UpdateVehicle"

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ObjectType.Builder(name = "Mutation").build()
  ).build()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes this instance so the variables adapter can read input, and forwards withDefaultValues
    // unchanged.
    UpdateVehicleMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun toString(): String = "UpdateVehicleMutation(input=$input)"

  companion object {
    /**
     * ${"$"} inserts a literal dollar sign, because a bare $input would start a Kotlin string
     * template. The VehicleFragment definition follows the operation in the same text because
     * GraphQL requires every spread fragment to be defined in the document sent.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation UpdateVehicle(${"$"}input: UpdateVehicleInput!) { updateVehicle(input: ${"$"}input) { vehicle { __typename ...VehicleFragment } } }  fragment VehicleFragment on Vehicle { aaiaEngineId aaiaSubModelId aaiaSubModelName bodyType country name customName id instructionKit { id instructions { data id instructionType obdProtocol requestAddress responseAddress } } makeId makeName modelId modelName predictedCurrentMileage recommendedOilChangeMiles system vin vinVerified wiperSize { driverWiper passengerWiper rearWiper } year }"
  }
}
