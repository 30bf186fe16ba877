/*
 * The user's zip is kept as a one-field JSON object under a fixed persistence key and read back on
 * every lookup. Since nothing here removes it, once stored it wins over the wrapped util on all
 * later calls.
 */
package com.jalrirel.android.repairs.confirmedfix.repo.internal

import com.jalrirel.android.serialization.persistance.PersistenceService
import com.jalrirel.android.utils.ZipCodeUtil
import com.squareup.moshi.JsonClass

/**
 * Wraps a [ZipCodeUtil] and prefers a zip code the user submitted through [reportZipFromUser],
 * which is persisted, over the one looked up by the wrapped util.
 */
internal class ZipCodeUtilConfirmedFixDecorator(
    private val wrapped: ZipCodeUtil,
    private val persistence: PersistenceService
) : ZipCodeUtil {

    /**
     * Persistence is read on each call, and the wrapped util is consulted only when nothing is
     * stored.
     */
    override suspend fun getCurrentZipCode(): String {
        return getUserGivenZip() ?: wrapped.getCurrentZipCode()
    }

    fun reportZipFromUser(zipCode: String) {
        setUserGivenZip(zipCode)
    }

    private fun getUserGivenZip(): String? = getZip(persistence)

    private fun setUserGivenZip(zipCode: String?) {
        // A null leaves the stored zip as it is; a new value overwrites the previous one under the
        // same key.
        zipCode?.let {
            setZip(persistence, it)
        }
    }

    companion object {

        private const val USER_SUBMITTED_ZIP_JSON_KEY = "USER_SUBMITTED_ZIP"

        private fun getZip(persistence: PersistenceService): String? {
            val wrapped = persistence.getSingle(USER_SUBMITTED_ZIP_JSON_KEY, _ZipWrapper::class.java)
            return wrapped?.zip
        }

        private fun setZip(persistence: PersistenceService, zip: String) {
            val wrapped = zip.toWrappedZip()
            persistence.setSingle(USER_SUBMITTED_ZIP_JSON_KEY, wrapped, _ZipWrapper::class.java)
        }
    }

    /**
     * getSingle and setSingle work with a class, so the zip string is stored inside this object,
     * with a Moshi adapter generated for it.
     */
    @JsonClass(generateAdapter = true)
    internal data class _ZipWrapper(val zip: String)
}

private fun String.toWrappedZip() = ZipCodeUtilConfirmedFixDecorator._ZipWrapper(this)
