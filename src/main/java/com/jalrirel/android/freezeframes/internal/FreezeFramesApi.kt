/*
 * Retrofit interface for the freeze frame endpoints, returning RxJava Singles. It has a POST that
 * creates frames from a request body and a paged GET per pull event. The companion chains page
 * requests, so loadAll fetches pages one after another, starting each request only after the
 * previous page has arrived. It then emits all the collected items as one list.
 */
package com.jalrirel.android.freezeframes.internal

import com.jalrirel.android.api.models.ApiPagable
import com.jalrirel.android.api.models.ApiPagedCollection
import com.jalrirel.android.api.models.ApiResponse.Paged
import com.jalrirel.android.api.models.ApiResponse.Unpaged
import com.jalrirel.android.freezeframes.FreezeFrame
import com.jalrirel.android.freezeframes.FreezeFramesCreateRequest
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface FreezeFramesApi {

    @POST("freeze_frames")
    fun createFreezeFrames(
        @Body request: FreezeFramesCreateRequest
    ): Single<Unpaged<FreezeFrame>>

    @GET("pull_events/{pull_event_id}/freeze_frames")
    fun getFreezeFramesForPullEvent(@Path("pull_event_id") pullEventId: Int,
                                    @Query("page") page: Int = 1,
                                    @Query("per_page") perPage: Int? = null): Single<Paged<FreezeFrame>>

    companion object {

        fun <Id, Item: ApiPagable<out Id>> loadAll(block: (page: Int) -> Single<Paged<Item>>): Single<List<Item>> {
            return loadPageRecursive(1, ApiPagedCollection(), block)
                .map { it.items } // convert back to a List of Items

        }

        // Adds each response to pastResults. If addPage reports more pages, block is called for
        // nextPage with the same collection; otherwise the collection is emitted. For example,
        // when page 1 reports that more pages exist and nextPage is 2, block(2) runs next in a
        // nested flatMap. An error on any page fails the whole Single.
        private fun <Id, Item: ApiPagable<out Id>> loadPageRecursive(page: Int, pastResults: ApiPagedCollection<Item, Id>, block: (page: Int) -> Single<Paged<Item>>): Single<ApiPagedCollection<Item, Id>> {
            return block(page).flatMap { res ->
                with(pastResults.addPage(res)) {
                    if (hasMorePages) {
                        loadPageRecursive(nextPage, this, block)
                    } else {
                        Single.just(this)
                    }
                }
            }
        }
    }

}
