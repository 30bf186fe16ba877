/*
 * Saves a user-entered zip under a fixed document id and reads it back. A stored zip takes
 * priority over the phone's location.
 */
package com.jalrirel.android.repairs

import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.zipcode.ZipCodeUtil

fun PersistenceService.reportUserEnteredZip(zip: String) {
    setSingle(ZIP_DOC_ID, zip.toWrappedZip(), _ZipWrapper::class.java)
}

/**
 * ZipCodeUtil is asked only when no zip is stored, and it may still return null.
 */
suspend fun PersistenceService.enteredZipOrTryFromPhone(zipCodeUtil: ZipCodeUtil): String? =
    getUserEnteredZip() ?: zipCodeUtil.getCurrentZipCode()

private fun PersistenceService.getUserEnteredZip() =
    getSingle(ZIP_DOC_ID, _ZipWrapper::class.java)?.zip

private const val ZIP_DOC_ID = "USER_SUBMITTED_ZIP"

private fun String.toWrappedZip() = _ZipWrapper(this)
