/*
 * Declares Retrofit endpoints for freeze frames that return RxJava Singles, plus a companion
 * helper that drains a paged endpoint. loadAll takes a function from page number to a paged
 * response, starting at page 1. Each response is folded into an ApiPagedCollection with addPage,
 * and the helper recurses on nextPage while hasMorePages is true. The GET methods fit that
 * function shape once their id is bound.
 */
package com.jalrirel.android.freezeframes.api

import com.jalrirel.android.api.models.ApiPagable
import com.jalrirel.android.api.models.ApiPagedCollection
import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.freezeframes.models.FreezeFrame
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FreezeFramesApi {

    companion object {
        /**
         * Requests every page in turn, starting at page 1, and emits all items once no pages are left.
         */
        fun <K, T : ApiPagable<out K>> loadAll(
                block: (Int) -> Single<ApiResponse.Paged<T>>
        ): Single<List<T>> =
                loadPageRecursive(1, ApiPagedCollection<T, K>(), block).map { it.items }

        /**
         * Each page request starts inside flatMap of the previous one, so pages load one after
         * another, never in parallel, and the collection from addPage is carried forward.
         */
        private fun <K, T : ApiPagable<out K>> loadPageRecursive(
                page: Int,
                pastResults: ApiPagedCollection<T, K>,
                block: (Int) -> Single<ApiResponse.Paged<T>>
        ): Single<ApiPagedCollection<T, K>> =
                block(page).flatMap { res ->
                    val collection = pastResults.addPage(res)
                    if (collection.hasMorePages) {
                        loadPageRecursive(collection.nextPage, collection, block)
                    } else {
                        // This ends the recursion; loadAll then maps the finished collection to
                        // its items.
                        Single.just(collection)
                    }
                }
    }

    /**
     * Defaults let callers pass only the id; Retrofit leaves out a query parameter whose value is
     * null, so per_page is not sent by default.
     */
    @GET("pull_events/{pull_event_id}/freeze_frames")
    fun getFreezeFramesForPullEvent(
            @Path("pull_event_id") pullEventId: Int,
            @Query("page") page: Int = 1,
            @Query("per_page") perPage: Int? = null
    ): Single<ApiResponse.Paged<FreezeFrame>>

    /**
     * Unlike the pull-event variant, page and perPage have no defaults, so every caller must
     * supply both.
     */
    @GET("problems/{problem_id}/freeze_frames")
    fun getFreezeFramesForProblem(
            @Path("problem_id") problemId: Int,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int?
    ): Single<ApiResponse.Paged<FreezeFrame>>

    @GET("issues/{issue_id}/freeze_frames")
    fun getFreezeFramesForIssue(
            @Path("issue_id") issueId: Int,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int?
    ): Single<ApiResponse.Paged<FreezeFrame>>

    /**
     * The body goes out as an object whose only key is freeze_frames; the reply is unpaged.
     */
    @POST("freeze_frames")
    fun createFreezeFrames(@Body body: FreezeFramesCreateRequest):
            Single<ApiResponse.Unpaged<FreezeFrame>>
}
