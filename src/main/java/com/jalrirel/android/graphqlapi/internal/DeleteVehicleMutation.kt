package com.jalrirel.android.graphqlapi.internal

import B4.g_2

import com.jalrirel.android.graphqlapi.internal.adapter.DeleteVehicleMutation_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.adapter.DeleteVehicleMutation_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.type.DeleteVehicleInput

import x4.a_2
import x4.c_2
import x4.h_2
import x4.s_2
import x4.v_2

class DeleteVehicleMutation(
  val input: DeleteVehicleInput
) : s_2<DeleteVehicleMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): a_2<Data> = c_2.b(DeleteVehicleMutation_ResponseAdapter.Data, false)

  override fun serializeVariables(
    writer: g_2,
    customScalarAdapters: h_2,
    withDefaultValues: Boolean,
  ) = DeleteVehicleMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
      withDefaultValues)

  data class Data(
    val deleteVehicle: DeleteVehicle?
  ) : v_2

  /**
   * vehicleIds is the only field selected. The list itself is non-null but may be empty.
   */
  data class DeleteVehicle(
    val vehicleIds: List<Int>
  )

  companion object {
    const val OPERATION_ID: String = "5113719a37cba5b8af697ff92bb544ece8dbd7689beadd37751201c089c0993b"

    const val OPERATION_NAME: String = "DeleteVehicle"

    /**
     * The getter rebuilds the string on each read. The operation name in the text equals
     * OPERATION_NAME, so keep both in step when renaming.
     */
    val OPERATION_DOCUMENT: String
      get() =
        ("mutation DeleteVehicle(\$input: DeleteVehicleInput!) { deleteVehicle(input: \$input) { vehicleIds } }").trimIndent()
  }
}
