/*
 * Sets out the contract for fetching the scan PDF of a pull. The result is either the PDF file or
 * one of three failure reasons. Both result types carry Moshi annotations, so generated adapters
 * can serialize them.
 */
package com.jalrirel.android.scanpdf

import com.jalrirel.android.graphqlapi.internal.type.ScanGeneration
import com.squareup.moshi.JsonClass
import java.io.File

interface ScanPdfRepo {

    /**
     * Being a suspend function, this must be called from a coroutine or another suspend function.
     * zipCode may be null.
     */
    suspend fun getScanPdf(
        pullId: Int,
        zipCode: String?,
        isPremium: Boolean,
        scanGeneration: ScanGeneration,
    ): RepoResponse

    sealed class RepoResponse {
        @JsonClass(generateAdapter = true)
        data class Success(val pdfFile: File) : RepoResponse()
        @JsonClass(generateAdapter = true)
        data class Failure(val reason: FailureReason) : RepoResponse() {
            enum class FailureReason {
                NETWORK_ERROR,
                FILE_IO_ERROR,
                UNKNOWN,
            }
        }
    }
}
