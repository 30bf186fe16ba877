/*
 * Describes the GraphQL mutation that sends a DashboardInput and reads back a list of lights, each
 * with a description, a name and repair steps. Apollo serializes the single input variable, sends
 * OPERATION_DOCUMENT, and decodes the response through adapter() into Data.
 */
package com.jalrirel.android.graphqlapi.internal

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.adapter.InspectDashboardMutation_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.adapter.InspectDashboardMutation_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.type.DashboardInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

data class InspectDashboardMutation(
  val input: DashboardInput
) : Mutation<InspectDashboardMutation.Data> {
  override fun id(): String = "ee7c79759aaa72ae3452f3523bd7963c0a4c1d47e85b0f704aa5c95ea1378c39"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "InspectDashboard"

  /**
   * Names the top-level response object "data" and types it as Mutation, which matches the root of
   * the selection in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ObjectType.Builder(name = "Mutation").build()
  ).build()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    InspectDashboardMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj(false) lets the Data adapter read the reply as a JSON object. The field names it reads
   * must line up with those selected in OPERATION_DOCUMENT.
   */
  override fun adapter(): Adapter<Data> = InspectDashboardMutation_ResponseAdapter.Data.obj(false)

  data class Data(
    val inspectDashboard: InspectDashboard?
  ) : Mutation.Data

  /**
   * lights is a non-null list, so a reply with no lights still gives an empty list. Only the
   * enclosing inspectDashboard field can be null.
   */
  data class InspectDashboard(
    val lights: List<Light>
  )

  data class Light(
    val description: String,
    val lightName: String,
    val repairSteps: List<String>
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "mutation InspectDashboard(\$input: DashboardInput!) { inspectDashboard(input: \$input) { lights { description lightName repairSteps } } }"
  }
}
