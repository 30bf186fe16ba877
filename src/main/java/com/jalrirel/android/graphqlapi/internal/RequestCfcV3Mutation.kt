/*
 * Describes one GraphQL mutation, RequestCfcV3, for the Apollo client. It holds a
 * RequestCfcV3Input and supplies the operation text, name and id. Writing the variables and
 * parsing the reply are handed to generated adapters: serializeVariables writes input into the
 * request, and adapter() turns the JSON reply into Data. In Data, the nullable requestCfcV3 holds
 * a list of Fix values, each wrapping a FixesFragment. Two instances are equal exactly when their
 * inputs are equal.
 */
package com.jalrirel.android.graphqlapi.internal

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.adapter.RequestCfcV3Mutation_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.adapter.RequestCfcV3Mutation_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment
import com.jalrirel.android.graphqlapi.internal.type.RequestCfcV3Input
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

class RequestCfcV3Mutation(
  val input: RequestCfcV3Input,
) : Mutation<RequestCfcV3Mutation.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ObjectType.Builder(name = "Mutation").build()
  ).build()

  public override fun id(): String = OPERATION_ID

  /**
   * Writes input as the operation's variables, passing withDefaultValues to the variables adapter
   * unchanged.
   */
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean): Unit =
      RequestCfcV3Mutation_VariablesAdapter.serializeVariables(writer, this,
      customScalarAdapters, withDefaultValues)

  public override fun adapter(): Adapter<Data> =
      RequestCfcV3Mutation_ResponseAdapter.Data.obj(false)

  /**
   * Equality and hashCode depend only on input, so two mutations built from equal inputs match,
   * for example as map keys.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other is RequestCfcV3Mutation && 
    input == other.input 

  }

  public override fun hashCode(): Int{
    return input.hashCode()
  }

  public override fun toString(): String = "RequestCfcV3Mutation(input=$input)"


  public data class Data(
    val requestCfcV3: RequestCfcV3?,
  ) : Mutation.Data 

  public data class RequestCfcV3(
    val fixes: List<Fix>,
  )

  /**
   * The selection asks for __typename together with a fragment spread, so the fragment's fields
   * are reached through fixesFragment rather than directly on Fix.
   */
  public data class Fix(
    val __typename: String,
    val fixesFragment: FixesFragment,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "94e99bc7f09d9dc98f6de1833603f37f9358d78b4d8ad18ced857bc208ac21ba"

    /**
     * ${'$'} yields a literal dollar sign so Kotlin does not read $input as string interpolation.
     * The text also carries the full FixesFragment definition after the mutation, including every
     * low and high cost pair with amount and currency.
     */
    public val OPERATION_DOCUMENT: String =
        "mutation RequestCfcV3(${'$'}input: RequestCfcV3Input!) { requestCfcV3(input: ${'$'}input) { fixes { __typename ...FixesFragment } } }  fragment FixesFragment on Fix { difficultyRating1To5 diyRepairSteps fixDescription laborHours moreDetailedInformation probabilityPercentFixesIssues toolsRequiredForFix partsRequiredForFix { partCost { amount currency } partName } lowShop { amount currency } lowDiy { amount currency } lowDealer { amount currency } highShop { amount currency } highDiy { amount currency } highDealer { amount currency } highDealerParts { amount currency } highShopParts { amount currency } lowDealerParts { amount currency } lowShopParts { amount currency } }"

    public const val OPERATION_NAME: String = "RequestCfcV3"
  }
}
