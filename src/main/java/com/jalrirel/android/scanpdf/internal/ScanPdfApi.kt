/*
 * Declares a Retrofit GET that fetches a pull event's scan report as a raw InputStream.
 */
package com.jalrirel.android.scanpdf.internal

import com.jalrirel.android.api.models.ApiResponse
import io.reactivex.rxjava3.core.Single
import java.io.InputStream
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ScanPdfApi {
    /**
     * When postalCode is null, Retrofit leaves the postal_code query parameter out of the request.
     */
    @GET("pull_events/{id}/scan_report")
    fun getScanPdfStream(@Path("id") pullId: Int, @Query("postal_code") postalCode: String?)
        : Single<ApiResponse.Normal<InputStream>>
}
