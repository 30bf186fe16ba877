/*
 * Describes the GraphQL mutation that sends a CreateClearCodesInput and reads back a logbook item
 * through the shared LogbookFragment. Apollo serializes the input, sends OPERATION_DOCUMENT
 * together with its fragment definitions, and decodes the reply with adapter() into Data holding a
 * CreateClearCodes.
 */
package com.jalrirel.android.graphqlapi.internal

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.adapter.Logbook_ClearCodesMutation_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.adapter.Logbook_ClearCodesMutation_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.fragment.LogbookFragment
import com.jalrirel.android.graphqlapi.internal.type.CreateClearCodesInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

data class Logbook_ClearCodesMutation(
  val input: CreateClearCodesInput
) : Mutation<Logbook_ClearCodesMutation.Data> {
  override fun id(): String = "4e7841a3d0259df7394587dbb0e303ec4da319207171a73ebfbc77cbfef218c2"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "Logbook_ClearCodes"

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ObjectType.Builder(name = "Mutation").build()
  ).build()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    Logbook_ClearCodesMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = Logbook_ClearCodesMutation_ResponseAdapter.Data.obj(false)

  /**
   * Unlike the other mutations' result fields, createClearCodes is non-null, so a reply that lacks
   * it cannot be parsed into Data.
   */
  data class Data(
    val createClearCodes: CreateClearCodes
  ) : Mutation.Data

  /**
   * __typename is selected so the reply names its concrete type. The fragment's fields are held in
   * logbookFragment instead of being copied onto this class.
   */
  data class CreateClearCodes(
    val __typename: String,
    val logbookFragment: LogbookFragment
  )

  companion object {
    /**
     * The document appends the definitions of LogbookFragment, CustomLogFragment and MoneyFragment
     * because every spread fragment must be defined in the same document. LogbookFragment spreads
     * CustomLogFragment, which in turn spreads MoneyFragment, so removing any one of them breaks
     * the query.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation Logbook_ClearCodes(\$input: CreateClearCodesInput!) { createClearCodes(input: \$input) { __typename ...LogbookFragment } }  fragment MoneyFragment on Money { amount currency }  fragment CustomLogFragment on CustomLog { cost { __typename ...MoneyFragment } id kind notes occurredAt serviceTypes url mimeType }  fragment LogbookFragment on LogbookItem { count customLog { __typename ...CustomLogFragment } endDate id itemType scan { codes occurredAt scanGeneration scanId } startDate }"
  }
}
