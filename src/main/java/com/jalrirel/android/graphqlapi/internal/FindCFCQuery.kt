/*
 * Wraps the FindCFC GraphQL query for the Apollo client. A FindCfcV3Input is written as the $input
 * variable, and the generated response adapter parses the reply into Data. Data holds an optional
 * FindCfcV3 with a nullable cfcId and a list of Fix entries. Each Fix pairs its __typename with a
 * FixesFragment holding repair details, such as difficulty, labor hours, parts, tools and low and
 * high costs for shop, DIY and dealer.
 */
package com.jalrirel.android.graphqlapi.internal

import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.adapter.FindCFCQuery_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.adapter.FindCFCQuery_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.fragment.FixesFragment
import com.jalrirel.android.graphqlapi.internal.type.FindCfcV3Input

import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

/**
 * Unlike the mutations in this package, this implements Query rather than Mutation, and its text is a
 * query.
 */
class FindCFCQuery(
  val input: FindCfcV3Input
) : Query<FindCFCQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Unlike in the mutations, the root field is typed as Query, which matches the query keyword in
   * the operation text.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ObjectType.Builder(name = "Query").build()
  ).build()

  override fun adapter(): Adapter<Data> = FindCFCQuery_ResponseAdapter.Data.obj(false)

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) = FindCFCQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
      withDefaultValues)

  data class Data(
    val findCfcV3: FindCfcV3?
  ) : Query.Data

  /**
   * cfcId may be null while fixes is non-null, so callers must treat a missing cfcId and an empty
   * fixes list as separate cases.
   */
  data class FindCfcV3(
    val cfcId: Int?,
    val fixes: List<Fix>
  )

  data class Fix(
    val __typename: String,
    val fixesFragment: FixesFragment
  )

  companion object {
    const val OPERATION_ID: String = "79fc889d2fee98829c6392764fffe89906b184c971b5dec3b7bbfabfdff9eb8e"

    const val OPERATION_NAME: String = "FindCFC"

    /**
     * The getter rebuilds the string on each read. The fragment text follows the query in the same
     * document so that the ...FixesFragment spread resolves.
     */
    val OPERATION_DOCUMENT: String
      get() =
        ("query FindCFC(\$input: FindCfcV3Input!) { findCfcV3(input: \$input) { cfcId fixes { __typename ...FixesFragment } } } " +
            " fragment FixesFragment on Fix { difficultyRating1To5 diyRepairSteps fixDescription laborHours moreDetailedInformation probabilityPercentFixesIssues toolsRequiredForFix partsRequiredForFix { partCost { amount currency } partName } lowShop { amount currency } lowDiy { amount currency } lowDealer { amount currency } highShop { amount currency } highDiy { amount currency } highDealer { amount currency } highDealerParts { amount currency } highShopParts { amount currency } lowDealerParts { amount currency } lowShopParts { amount currency } }").trimIndent()
  }
}
