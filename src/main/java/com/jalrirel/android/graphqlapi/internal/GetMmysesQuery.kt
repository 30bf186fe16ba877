package com.jalrirel.android.graphqlapi.internal

import B4.g_2
import com.jalrirel.android.graphqlapi.internal.adapter.GetMmysesQuery_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.adapter.GetMmysesQuery_VariablesAdapter
import x4.A_2
import x4.a_2
import x4.c_2
import x4.h_2
import x4.v_2
import x4.x_2
import x4.z_2

/**
 * All four filters default to x_2.a and match nullable Int variables in the document, so any
 * combination of make, model, sub-model and year may be left out.
 */
data class GetMmysesQuery(
  val makeId: z_2<kotlin.Int> = x_2.a,
  val modelId: z_2<kotlin.Int> = x_2.a,
  val subModelId: z_2<kotlin.Int> = x_2.a,
  val year: z_2<kotlin.Int> = x_2.a,
) : A_2<GetMmysesQuery.Data> {
  override fun id(): String = "8712d58bf8c43eb8fbd6758ae466ab16b2c0bfc0b146beb5ee4e0f870eebf3fe"

  override fun name(): String = "GetMmyses"

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: g_2,
      customScalarAdapters: h_2, withDefaultValues: Boolean) {
    GetMmysesQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): a_2<Data> = c_2.b(GetMmysesQuery_ResponseAdapter.Data,
      false)

  data class Data(
    val getMmyses: List<GetMmyse>,
  ) : v_2

  /**
   * Every level below year is a nullable list, so a result can stop at any depth. Callers must
   * handle a null make, model, subModel or engine.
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
     * The field names and nesting must stay in step with GetMmysesQuery_ResponseAdapter, which
     * reads the response into the classes above.
     */
    val OPERATION_DOCUMENT: kotlin.String
      get() =
        "query GetMmyses(${'$'}makeId: Int, ${'$'}modelId: Int, ${'$'}subModelId: Int, ${'$'}year: Int) { getMmyses(makeId: ${'$'}makeId, modelId: ${'$'}modelId, subModelId: ${'$'}subModelId, year: ${'$'}year) { year make { id name model { id name subModel { id name engine { id name } } } } } }"
  }
}
