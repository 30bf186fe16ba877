/*
 * Describes one GraphQL mutation that sends a BodyDamageInput and reads back a damage analysis.
 * Apollo writes the input through serializeVariables, sends the text of OPERATION_DOCUMENT, and
 * parses the reply with adapter() into nested Data, InspectBodyDamage and Analysis objects.
 */
package com.jalrirel.android.graphqlapi.internal

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.adapter.InspectBodyDamageMutation_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.adapter.InspectBodyDamageMutation_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.type.BodyDamageInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

data class InspectBodyDamageMutation(
  val input: BodyDamageInput
) : Mutation<InspectBodyDamageMutation.Data> {
  override fun id(): String = "57e279b574e5d98bd13685bb0aa44ea2b3d5bf7aa33362694ca305d79018a6f2"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "InspectBodyDamage"

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ObjectType.Builder(name = "Mutation").build()
  ).build()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Delegates to the variables adapter and passes this instance, so the adapter can write the
    // input property as the $input variable; withDefaultValues is forwarded unchanged.
    InspectBodyDamageMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = InspectBodyDamageMutation_ResponseAdapter.Data.obj(false)

  /**
   * inspectBodyDamage is nullable, so a null field in the reply yields Data with no analysis, and
   * callers must check it before reading.
   */
  data class Data(
    val inspectBodyDamage: InspectBodyDamage?
  ) : Mutation.Data

  data class InspectBodyDamage(
    val analysis: Analysis
  )

  data class Analysis(
    val costDetails: String,
    val costHigh: Int,
    val costLow: Int,
    val damageType: String,
    val mmy: String?,
    val recommendedFixes: List<String>
  )

  companion object {
    /**
     * This is a getter, so the string is rebuilt from the literal on each access. The escaped
     * dollar signs keep $input as a GraphQL variable rather than Kotlin string interpolation.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation InspectBodyDamage(\$input: BodyDamageInput!) { inspectBodyDamage(input: \$input) { analysis { costDetails costHigh costLow damageType mmy recommendedFixes } } }"
  }
}
