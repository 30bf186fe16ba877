/*
 * Describes one Apollo GraphQL query that takes a sensor context and fetches two lists of
 * instructions, beforeVehicle and boot. The query object holds the sensorContext variable, and
 * serializeVariables hands it to a generated variables adapter when the request is built.
 * adapter() returns the parser that turns the response JSON into Data. In Data, each BeforeVehicle
 * and Boot item keeps its __typename next to the fields of OmniInstructionFragment.
 */
package com.jalrirel.android.graphqlapi.internal

import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.adapter.OmniGetBootAndBeforeQuery_ResponseAdapter_Data
import com.jalrirel.android.graphqlapi.internal.adapter.OmniGetBootAndBeforeQuery_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.fragment.OmniInstructionFragment
import com.jalrirel.android.graphqlapi.internal.type.SensorContextInput

import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

/**
 * Being a data class, two queries with equal sensorContext values compare equal.
 */
data class OmniGetBootAndBeforeQuery(
  val sensorContext: SensorContextInput
) : Query<OmniGetBootAndBeforeQuery.Data> {

  data class Data(
    val omniGetBootAndBefore: OmniGetBootAndBefore
  ) : Query.Data

  data class OmniGetBootAndBefore(
    val beforeVehicle: List<BeforeVehicle>,
    val boot: List<Boot>
  )

  /**
   * BeforeVehicle and Boot share a shape because both selections are __typename plus
   * ...OmniInstructionFragment, but each field gets its own type.
   */
  data class BeforeVehicle(
    val __typename: String,
    val omniInstructionFragment: OmniInstructionFragment
  )

  data class Boot(
    val __typename: String,
    val omniInstructionFragment: OmniInstructionFragment
  )

  companion object {
    /**
     * The getter rebuilds the string on each read; ${'$'} puts a literal $ into the text, since a
     * bare $ would start a Kotlin template.
     */
    val OPERATION_DOCUMENT: String
      get() = "query OmniGetBootAndBefore(${'$'}sensorContext: SensorContextInput!) { omniGetBootAndBefore(sensorContext: ${'$'}sensorContext) { beforeVehicle { __typename ...OmniInstructionFragment } boot { __typename ...OmniInstructionFragment } } }  fragment OmniInstructionFragment on OmniInstruction { delayMs id request requestType retryCount timeout }"

  }

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * A fixed identifier for this operation, which Apollo can send in place of the full document
   * text.
   */
  override fun id(): String = "3f2c7f0670a4a22bcdfa22b210818737400fa90161022e2c42ab6abbe88343a6"

  /**
   * obj(false) wraps the generated adapter as an object adapter without buffering the response.
   */
  override fun adapter(): Adapter<Data> = OmniGetBootAndBeforeQuery_ResponseAdapter_Data.obj(false)

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) = OmniGetBootAndBeforeQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)

  override fun name(): String = "OmniGetBootAndBefore"

  /**
   * Declares the response root as a field named data of type Query, from which Apollo resolves the
   * selected fields.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ObjectType.Builder(name = "Query").build()
  ).build()
}
