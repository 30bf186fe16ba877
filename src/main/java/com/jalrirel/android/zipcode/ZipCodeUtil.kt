package com.jalrirel.android.zipcode

import com.jalrirel.android.persistence.PersistenceService

/**
 * The user's zip code: the one the user entered wins; otherwise the phone's location is asked
 * ([getCurrentZipCode]).
 */
interface ZipCodeUtil : com.jalrirel.android.utils.ZipCodeUtil {
    /** The zip the user entered, else the last one found from the phone's location. */
    fun getBestGuessZipCode(): String?

    /** Keeps a zip code the user entered. */
    fun askUserToEnterZipCode(zip: String)

    /**
     * Stores the entered zip under the key and JSON shape ({"zip": …}) that the repairs pages read
     * and write.
     */
    class Impl(
        private val persistence: PersistenceService,
        private val phone: com.jalrirel.android.utils.ZipCodeUtil,
    ) : ZipCodeUtil {
        private var lastPhoneZip: String? = null

        override fun getBestGuessZipCode(): String? =
            persistence.getSingle(USER_SUBMITTED_ZIP, Map::class.java)?.get("zip") as? String ?: lastPhoneZip

        override fun askUserToEnterZipCode(zip: String) =
            persistence.setSingle(USER_SUBMITTED_ZIP, mapOf("zip" to zip), Map::class.java)

        override suspend fun getCurrentZipCode(): String? =
            phone.getCurrentZipCode()?.also { lastPhoneZip = it }
    }

    private companion object {
        const val USER_SUBMITTED_ZIP = "USER_SUBMITTED_ZIP"
    }
}
