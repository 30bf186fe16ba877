/*
 * Declares the action-items HTTP endpoints through Retrofit and exposes them as suspend calls.
 * WrappedApi returns RxJava Singles of Normal envelopes; Impl awaits each Single, takes its data
 * and converts each ApiActionItem into an ActionItem through ApiActionItemMapper.
 * ActionItemUpdateRequest is the body sent when changing an item's state.
 */
package com.jalrirel.android.baseactionitems.api.internal

import com.jalrirel.android.api.models.ApiResponse.Normal
import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.baseactionitems.api.ActionItemState
import com.jalrirel.android.serialization.Wrapped
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface ActionItemsApi {
  suspend fun getActionItems(): List<ActionItem>

  suspend fun updateActionItemState(
    itemId: Int,
    request: ActionItemUpdateRequest
  ): ActionItem

  interface WrappedApi {
    @Headers("X-Endpoint-Version: 2021-06-08")
    @GET("action_items?page=1&per_page=50")
    fun getActionItems(): Single<Normal<List<ApiActionItem>>>

    @PUT("action_items/{id}")
    fun updateActionItemState(
      @Path("id") itemId: Int,
      @Body request: ActionItemUpdateRequest
    ): Single<Normal<ApiActionItem>>
  }

  @Wrapped(name = "action_item")
  @JsonClass(generateAdapter = true)
  data class ActionItemUpdateRequest(@Json(name = "state") val state: ActionItemState)

  class Impl(
    private val wrappedApi: WrappedApi,
    private val mapper: ApiActionItemMapper
  ) : ActionItemsApi {
    /**
     * await throws if the Single fails, so network or parsing errors surface as exceptions from
     * these suspend calls.
     */
    override suspend fun getActionItems(): List<ActionItem> {
      return wrappedApi.getActionItems()
        .await().data
        .map(mapper::convert)
    }

    override suspend fun updateActionItemState(
      itemId: Int,
      request: ActionItemUpdateRequest
    ): ActionItem {
      return wrappedApi.updateActionItemState(itemId, request)
        .await()
        .data
        .let(mapper::convert)
    }
  }
}
