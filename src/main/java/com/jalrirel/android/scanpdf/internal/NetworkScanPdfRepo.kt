/*
 * Asks the GraphQL API for a scan's report as base64 text, decodes it and writes it as a PDF in
 * the app cache folder. Each failure maps to a FailureReason: a GraphQL error to UNKNOWN, a
 * missing report or an ApolloException to NETWORK_ERROR, and a decode or write error to
 * FILE_IO_ERROR.
 */
package com.jalrirel.android.scanpdf.internal

import android.content.Context
import android.util.Base64
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloException
import com.jalrirel.android.api.graphql.GraphQlClient
import com.jalrirel.android.graphqlapi.internal.GetScanPDFQuery
import com.jalrirel.android.graphqlapi.internal.type.ScanGeneration
import com.jalrirel.android.scanpdf.ScanPdfRepo
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Fetches a scan's report (GraphQL GetScanPDF, the PDF in base64) and writes it to the cache folder. */
internal class NetworkScanPdfRepo(
    private val context: Context,
    private val graphQlClient: GraphQlClient,
) : ScanPdfRepo {

    override suspend fun getScanPdf(
        pullId: Int,
        zipCode: String?,
        isPremium: Boolean,
        scanGeneration: ScanGeneration,
    ): ScanPdfRepo.RepoResponse {
        // A null zip code is sent as an absent argument; the scan generation is always sent.
        val query = GetScanPDFQuery(pullId, isPremium, Optional.presentIfNotNull(zipCode), Optional.present(scanGeneration))
        val report = try {
            val response = graphQlClient.createApolloClient(30).query(query).execute()
            // Any GraphQL error fails the call even when data came back, and only the first error
            // is logged.
            response.errors?.firstOrNull()?.let {
                graphQlClient.tagged.e("GraphQl error: " + query.name() + ": " + it.message)
                return failure(ScanPdfRepo.RepoResponse.Failure.FailureReason.UNKNOWN)
            }
            // Missing data, or data with no report, counts as a network error.
            response.data?.omniGetScanReport?.scanReport
                ?: return failure(ScanPdfRepo.RepoResponse.Failure.FailureReason.NETWORK_ERROR)
        } catch (e: ApolloException) {
            graphQlClient.tagged.e("Apollo error: " + query.name() + ": " + e.message)
            return failure(ScanPdfRepo.RepoResponse.Failure.FailureReason.NETWORK_ERROR)
        }
        return try {
            // The file name depends only on pullId, so a later fetch for the same pull writes over
            // the same file.
            val file = File(context.cacheDir, "scan_report_$pullId.pdf")
            // Both the base64 decode and the write run on the IO dispatcher.
            withContext(Dispatchers.IO) { file.writeBytes(Base64.decode(report, Base64.DEFAULT)) }
            ScanPdfRepo.RepoResponse.Success(file)
        } catch (e: IOException) {
            failure(ScanPdfRepo.RepoResponse.Failure.FailureReason.FILE_IO_ERROR)
        } catch (e: IllegalArgumentException) {
            failure(ScanPdfRepo.RepoResponse.Failure.FailureReason.FILE_IO_ERROR)
        }
    }

    private fun failure(reason: ScanPdfRepo.RepoResponse.Failure.FailureReason) =
        ScanPdfRepo.RepoResponse.Failure(reason)
}
