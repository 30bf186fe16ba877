/*
 * Builds a GraphQL query that lists vehicles, optionally narrowed by one id, and reads each
 * vehicle's details through the shared VehicleFragment. Variables go through
 * GetVehiclesQuery_VariablesAdapter. The reply is parsed into Data, a list of GetVehicle entries.
 */
package com.jalrirel.android.graphqlapi.internal

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.adapter.GetVehiclesQuery_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.adapter.GetVehiclesQuery_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.fragment.VehicleFragment
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Absent
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

/**
 * With the default Absent, the getVehiclesId variable is left out of the request, so getVehicles
 * receives no id value from this query.
 */
data class GetVehiclesQuery(
  val getVehiclesId: Optional<kotlin.Int?> = Absent,
) : Query<GetVehiclesQuery.Data> {
  override fun id(): String = "1f972dd1336c6b8795799543818e5b2eb8867fcaad71c5810a88ff421464d10e"

  override fun name(): String = "GetVehicles"

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ObjectType.Builder(name = "Query").build()
  ).build()

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    GetVehiclesQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = GetVehiclesQuery_ResponseAdapter.Data.obj(false)

  data class Data(
    val getVehicles: List<GetVehicle>,
  ) : Query.Data

  /**
   * Both fields come from the same JSON object. The selection asks for __typename beside the
   * fragment spread, and the fragment's fields are read into VehicleFragment rather than into this
   * class.
   */
  data class GetVehicle(
    val __typename: kotlin.String,
    val vehicleFragment: VehicleFragment,
  )

  companion object {
    /**
     * The fragment definition follows the query text because a document that spreads
     * VehicleFragment must also define it. Editing the fragment's field list here means
     * VehicleFragment and its adapter must change to match.
     */
    val OPERATION_DOCUMENT: kotlin.String
      get() =
        "query GetVehicles(${'$'}getVehiclesId: Int) { getVehicles(id: ${'$'}getVehiclesId) { __typename ...VehicleFragment } }  fragment VehicleFragment on Vehicle { aaiaEngineId aaiaSubModelId aaiaSubModelName bodyType country name customName id instructionKit { id instructions { data id instructionType obdProtocol requestAddress responseAddress } } makeId makeName modelId modelName predictedCurrentMileage recommendedOilChangeMiles system vin vinVerified wiperSize { driverWiper passengerWiper rearWiper } year }"
  }
}
