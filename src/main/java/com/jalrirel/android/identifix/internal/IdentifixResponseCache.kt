package com.jalrirel.android.identifix.internal

import com.jalrirel.android.identifix.IdentifixRepository

import com.squareup.moshi.JsonClass as JsonClass

/** An (in-memory) cache of known [IdentifixRepository.IdentifixResponse]s, based upon those
 * reported by calling the [reportResponse] function.
 * */
internal class IdentifixResponseCache {
    @JsonClass(generateAdapter = true)
    data class IdentifixKey(val vin: String, val code: String)

    /**
     * Entries are never removed, only replaced, so the map grows with each new key.
     */
    private val backingMap = mutableMapOf<IdentifixKey, IdentifixRepository.IdentifixResponse>()

    /** Get a possibly-cached response, based on the provided [vin] and [code]. */
    fun getCachedResponse(vin: String, code: String): IdentifixRepository.IdentifixResponse? {
        return backingMap[IdentifixKey(vin, code)]
    }

    /** Report a response to the [IdentifixResponseCache], which is then available for
     * [getCachedResponse]. */
    fun reportResponse(vin: String, code: String, response: IdentifixRepository.IdentifixResponse) {
        // A later report for the same key replaces the earlier one.
        backingMap[IdentifixKey(vin, code)] = response
    }
}
