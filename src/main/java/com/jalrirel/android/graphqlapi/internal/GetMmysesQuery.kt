/*
 * Builds a GraphQL query whose result is a tree of years, each holding makes, models, sub-models
 * and engines, narrowed by up to four optional integer ids. When variables are written, the query
 * passes itself to GetMmysesQuery_VariablesAdapter. The adapter from adapter() parses the reply
 * into Data and the nested classes below. The document, id() and name() are constants, so two
 * instances differ only in their filter values, which also decide data-class equality.
 */
package com.jalrirel.android.graphqlapi.internal

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.adapter.GetMmysesQuery_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.adapter.GetMmysesQuery_VariablesAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Absent
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

/**
 * All four filters default to Absent and match nullable Int variables in the document, so any
 * combination of make, model, sub-model and year may be left out.
 */
data class GetMmysesQuery(
  val makeId: Optional<kotlin.Int> = Absent,
  val modelId: Optional<kotlin.Int> = Absent,
  val subModelId: Optional<kotlin.Int> = Absent,
  val year: Optional<kotlin.Int> = Absent,
) : Query<GetMmysesQuery.Data> {
  override fun id(): String = "8712d58bf8c43eb8fbd6758ae466ab16b2c0bfc0b146beb5ee4e0f870eebf3fe"

  override fun name(): String = "GetMmyses"

  /**
   * The root is a field named data of type Query, which matches the top-level object of the
   * response.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ObjectType.Builder(name = "Query").build()
  ).build()

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    GetMmysesQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * obj(false) wraps the object adapter in its unbuffered form. The Data shape it builds must
   * match the selection set in OPERATION_DOCUMENT field by field.
   */
  override fun adapter(): Adapter<Data> = GetMmysesQuery_ResponseAdapter.Data.obj(false)

  data class Data(
    val getMmyses: List<GetMmyse>,
  ) : Query.Data

  /**
   * Only the top-level list and the scalar fields are non-null. make, model, subModel and engine
   * may each be null, so readers must check every level before walking down.
   */
  data class GetMmyse(
    val year: kotlin.Int,
    val make: List<Make>?,
  )

  data class Make(
    val id: kotlin.Int,
    val name: kotlin.String,
    val model: List<Model>?,
  )

  data class Model(
    val id: kotlin.Int,
    val name: kotlin.String,
    val subModel: List<SubModel>?,
  )

  data class SubModel(
    val id: kotlin.Int,
    val name: kotlin.String,
    val engine: List<Engine>?,
  )

  data class Engine(
    val id: kotlin.Int,
    val name: kotlin.String,
  )

  companion object {
    /**
     * A getter rebuilds the string on each access. Each ${'$'} yields a literal dollar sign, so
     * the variables read as $makeId and so on, and the nested selection mirrors the data classes
     * below.
     */
    val OPERATION_DOCUMENT: kotlin.String
      get() =
        "query GetMmyses(${'$'}makeId: Int, ${'$'}modelId: Int, ${'$'}subModelId: Int, ${'$'}year: Int) { getMmyses(makeId: ${'$'}makeId, modelId: ${'$'}modelId, subModelId: ${'$'}subModelId, year: ${'$'}year) { year make { id name model { id name subModel { id name engine { id name } } } } } }"
  }
}
