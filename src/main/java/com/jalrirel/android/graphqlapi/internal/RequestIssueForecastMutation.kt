/*
 * Describes the RequestIssueForecast GraphQL mutation for the Apollo client. It holds a
 * RequestIssueForecastInput, returns the fixed operation text, name and id, and delegates writing
 * the variables and parsing the response to generated adapters. The parsed Data nests
 * requestIssueForecast, which may be null, around one IssueForecast. That forecast carries a list
 * of issues, a list of prevention tips and a reasoning string. Equality and hashing use input
 * alone.
 */
package com.jalrirel.android.graphqlapi.internal

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.adapter.RequestIssueForecastMutation_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.type.RequestIssueForecastInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Mutation
import com.jalrirel.android.graphqlapi.internal.adapter.RequestIssueForecastMutation_ResponseAdapter_Data
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

class RequestIssueForecastMutation(
  val input: RequestIssueForecastInput,
) : Mutation<RequestIssueForecastMutation.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ObjectType.Builder(name = "Mutation").build()
  ).build()

  public override fun id(): String = OPERATION_ID

  /**
   * Writes input as the request variables through the generated variables adapter; this mutation's
   * own fields are not otherwise read there.
   */
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean): Unit =
      RequestIssueForecastMutation_VariablesAdapter.serializeVariables(writer, this,
      customScalarAdapters, withDefaultValues)

  /**
   * Parsing starts at the adapter for Data, and the nested types below mirror the selection in
   * OPERATION_DOCUMENT field for field.
   */
  public override fun adapter(): Adapter<Data> =
      RequestIssueForecastMutation_ResponseAdapter_Data.obj(false)

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other is RequestIssueForecastMutation && 
    input == other.input 

  }

  public override fun hashCode(): Int{
    return input.hashCode()
  }

  public override fun toString(): String = "RequestIssueForecastMutation(input=$input)"


  /**
   * requestIssueForecast is the only nullable property in this tree; once it is present, every
   * nested object, list and list element is non-null.
   */
  public data class Data(
    val requestIssueForecast: RequestIssueForecast?,
  ) : Mutation.Data 

  public data class RequestIssueForecast(
    val issueForecast: IssueForecast,
  )

  public data class IssueForecast(
    val issues: List<Issue>,
    val preventionTips: List<PreventionTip>,
    val reasoning: String,
  )

  public data class PreventionTip(
    val tip: String,
  )

  /**
   * costEstimateLow and costEstimateHigh are separate Int fields, and nothing here relates them to
   * each other or to mileageOccursAt.
   */
  public data class Issue(
    val costEstimateHigh: Int,
    val costEstimateLow: Int,
    val issueTitle: String,
    val mileageOccursAt: Int,
    val moreDetailedInformation: String,
    val severityRating1To5: Int,
    val warningSigns: List<String>,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "9b7360a531116aefe7dab4edfe1a0781dcb0516489d04003065e6234f5614c0d"

    /**
     * The mutation uses no fragments, so every field is selected inline; ${'$'} writes a literal
     * dollar sign into the Kotlin string.
     */
    public val OPERATION_DOCUMENT: String =
        "mutation RequestIssueForecast(${'$'}input: RequestIssueForecastInput!) { requestIssueForecast(input: ${'$'}input) { issueForecast { issues { costEstimateHigh costEstimateLow issueTitle mileageOccursAt moreDetailedInformation severityRating1To5 warningSigns } preventionTips { tip } reasoning } } }"

    public const val OPERATION_NAME: String = "RequestIssueForecast"
  }
}
