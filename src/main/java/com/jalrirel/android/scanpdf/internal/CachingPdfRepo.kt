/*
 * Wraps another scan PDF repo with a caller-supplied map, so each distinct request is fetched once
 * while its saved file still exists.
 */
package com.jalrirel.android.scanpdf.internal

import com.jalrirel.android.graphqlapi.internal.type.ScanGeneration
import com.jalrirel.android.scanpdf.ScanPdfRepo

/** Keeps each report that [delegate] fetched, by everything the request named; failures are asked again. */
internal class CachingPdfRepo(
    private val delegate: ScanPdfRepo,
    private val cache: MutableMap<Key, ScanPdfRepo.RepoResponse.Success>,
) : ScanPdfRepo {

    /**
     * All four request values form the key, so the same pull with another zip code, tier or
     * generation is fetched separately.
     */
    data class Key(val pullId: Int, val zipCode: String?, val isPremium: Boolean, val scanGeneration: ScanGeneration)

    override suspend fun getScanPdf(
        pullId: Int,
        zipCode: String?,
        isPremium: Boolean,
        scanGeneration: ScanGeneration,
    ): ScanPdfRepo.RepoResponse {
        val key = Key(pullId, zipCode, isPremium, scanGeneration)
        /**
         * A cached entry whose file is gone, for example after the cache folder was cleared, is
         * fetched again and replaced.
         */
        cache[key]?.takeIf { it.pdfFile.exists() }?.let { return it }
        val response = delegate.getScanPdf(pullId, zipCode, isPremium, scanGeneration)
        /**
         * Only successes are stored, so a failed request is retried on the next call.
         */
        if (response is ScanPdfRepo.RepoResponse.Success) cache[key] = response
        return response
    }
}
