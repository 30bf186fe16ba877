/*
 * Wraps the DeleteVehicle GraphQL mutation for the Apollo client. The generated variables adapter
 * writes the DeleteVehicleInput as the $input variable, and the adapter from adapter() parses the
 * reply into Data. Only vehicleIds is selected, so the result is that list of Int values.
 */
package com.jalrirel.android.graphqlapi.internal

import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.adapter.DeleteVehicleMutation_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.adapter.DeleteVehicleMutation_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.type.DeleteVehicleInput

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

class DeleteVehicleMutation(
  val input: DeleteVehicleInput
) : Mutation<DeleteVehicleMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ObjectType.Builder(name = "Mutation").build()
  ).build()

  override fun adapter(): Adapter<Data> = DeleteVehicleMutation_ResponseAdapter.Data.obj(false)

  /**
   * Delegates to the generated variables adapter and passes this so the adapter can read input;
   * withDefaultValues is forwarded unchanged.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) = DeleteVehicleMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
      withDefaultValues)

  data class Data(
    val deleteVehicle: DeleteVehicle?
  ) : Mutation.Data

  /**
   * The Kotlin type admits neither a null list nor null elements, but an empty list is still a
   * valid value.
   */
  data class DeleteVehicle(
    val vehicleIds: List<Int>
  )

  companion object {
    const val OPERATION_ID: String = "5113719a37cba5b8af697ff92bb544ece8dbd7689beadd37751201c089c0993b"

    const val OPERATION_NAME: String = "DeleteVehicle"

    val OPERATION_DOCUMENT: String
      get() =
        ("mutation DeleteVehicle(\$input: DeleteVehicleInput!) { deleteVehicle(input: \$input) { vehicleIds } }").trimIndent()
  }
}
