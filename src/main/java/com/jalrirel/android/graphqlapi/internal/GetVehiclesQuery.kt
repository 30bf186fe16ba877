package com.jalrirel.android.graphqlapi.internal

import B4.g_2
import com.jalrirel.android.graphqlapi.internal.adapter.GetVehiclesQuery_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.adapter.GetVehiclesQuery_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.fragment.VehicleFragment
import x4.A_2
import x4.a_2
import x4.c_2
import x4.h_2
import x4.v_2
import x4.x_2
import x4.z_2

/**
 * The document declares the id as nullable Int, so the id argument to getVehicles may be left out.
 */
data class GetVehiclesQuery(
  val getVehiclesId: z_2<kotlin.Int?> = x_2.a,
) : A_2<GetVehiclesQuery.Data> {
  override fun id(): String = "1f972dd1336c6b8795799543818e5b2eb8867fcaad71c5810a88ff421464d10e"

  override fun name(): String = "GetVehicles"

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: g_2,
      customScalarAdapters: h_2, withDefaultValues: Boolean) {
    GetVehiclesQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): a_2<Data> = c_2.b(GetVehiclesQuery_ResponseAdapter.Data,
      false)

  data class Data(
    val getVehicles: List<GetVehicle>,
  ) : v_2

  /**
   * __typename is requested beside the VehicleFragment spread, and both fields here are read from
   * the same vehicle object.
   */
  data class GetVehicle(
    val __typename: kotlin.String,
    val vehicleFragment: VehicleFragment,
  )

  companion object {
    /**
     * The fragment definition follows the query so the document is complete on its own. A field
     * added to VehicleFragment must be added to this text too.
     */
    val OPERATION_DOCUMENT: kotlin.String
      get() =
        "query GetVehicles(${'$'}getVehiclesId: Int) { getVehicles(id: ${'$'}getVehiclesId) { __typename ...VehicleFragment } }  fragment VehicleFragment on Vehicle { aaiaEngineId aaiaSubModelId aaiaSubModelName bodyType country name customName id instructionKit { id instructions { data id instructionType obdProtocol requestAddress responseAddress } } makeId makeName modelId modelName predictedCurrentMileage recommendedOilChangeMiles system vin vinVerified wiperSize { driverWiper passengerWiper rearWiper } year }"
  }
}
