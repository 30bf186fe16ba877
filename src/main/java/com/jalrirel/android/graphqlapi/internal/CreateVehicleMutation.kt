/*
 * Wraps the CreateVehicle GraphQL mutation for the Apollo client. The constructor holds the input,
 * serializeVariables passes it to the generated variables adapter, and document() supplies the
 * operation text sent to the server. The adapter from adapter() parses the reply into Data. Data's
 * nested CreateVehicle and Vehicle classes follow the shape of the selection, and the vehicle's
 * fields arrive in a VehicleFragment.
 */
package com.jalrirel.android.graphqlapi.internal

import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.adapter.CreateVehicleMutation_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.adapter.CreateVehicleMutation_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.fragment.VehicleFragment
import com.jalrirel.android.graphqlapi.internal.type.CreateVehicleInput

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

class CreateVehicleMutation(
  val input: CreateVehicleInput
) : Mutation<CreateVehicleMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ObjectType.Builder(name = "Mutation").build()
  ).build()

  /**
   * obj(false) wraps the generated Data adapter as a non-buffered object adapter, so the response
   * JSON is read in the order it arrives.
   */
  override fun adapter(): Adapter<Data> = CreateVehicleMutation_ResponseAdapter.Data.obj(false)

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) = CreateVehicleMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
      withDefaultValues)

  /**
   * createVehicle is nullable, so a null field in the response yields Data with no vehicle;
   * callers must check it before reaching vehicle.
   */
  data class Data(
    val createVehicle: CreateVehicle?
  ) : Mutation.Data

  data class CreateVehicle(
    val vehicle: Vehicle
  )

  /**
   * __typename is selected in the text next to the fragment spread, and the fragment's fields
   * arrive as a VehicleFragment rather than as properties of this class.
   */
  data class Vehicle(
    val __typename: String,
    val vehicleFragment: VehicleFragment
  )

  companion object {
    const val OPERATION_ID: String = "866cc655104cb106bf04e40d060c1c6b7b4e3e9584a455060309c22185aba0fc"

    const val OPERATION_NAME: String = "CreateVehicle"

    val OPERATION_DOCUMENT: String
      get() =
        ("mutation CreateVehicle(\$input: CreateVehicleInput!) { createVehicle(input: \$input) { vehicle { __typename ...VehicleFragment } } } " +
            " fragment VehicleFragment on Vehicle { aaiaEngineId aaiaSubModelId aaiaSubModelName bodyType country name customName id instructionKit { id instructions { data id instructionType obdProtocol requestAddress responseAddress } } makeId makeName modelId modelName predictedCurrentMileage recommendedOilChangeMiles system vin vinVerified wiperSize { driverWiper passengerWiper rearWiper } year }").trimIndent()
  }
}
