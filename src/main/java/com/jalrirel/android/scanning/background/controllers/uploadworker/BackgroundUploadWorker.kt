/*
 * Uploads queued background scan results from a WorkManager worker, using the session its base
 * class passes to doAuthenticatedWorkAsync. The worker reads each queued entry, uploads it and
 * then removes it, until the queue is empty. The companion object enqueues a one-time request
 * under a unique work name, and that request waits for an unmetered network.
 */
package com.jalrirel.android.scanning.background.controllers.uploadworker

import android.content.Context

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.jalrirel.android.framework.work.WorkLauncher
import com.jalrirel.android.framework.work.WorkResult
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.scanning.background.BackgroundScanDataUploadQueue
import com.jalrirel.android.scanning.background.services.BackgroundUploader
import com.jalrirel.android.session.AuthenticatedBaseWorker
import com.jalrirel.android.session.Session

import org.kodein.di.instance

import kotlin.io.use

class BackgroundUploadWorker(context: Context, workerParams: WorkerParameters) : AuthenticatedBaseWorker(context, workerParams) {

    /**
     * These Kodein delegates resolve each dependency from dependencyProvider on first access, not
     * at construction.
     */
    private val backgroundUploader: BackgroundUploader by dependencyProvider.instance()
    private val backgroundScanDataUploadQueue: BackgroundScanDataUploadQueue by dependencyProvider.instance()
    private val logger: Logger by dependencyProvider.instance()

    override suspend fun doAuthenticatedWorkAsync(session: Session): WorkResult {
        logger.i("uploading scan results")
        // use closes the queue when the block exits, even if an upload throws.
        backgroundScanDataUploadQueue.use { scanDataUploadQueue ->
            // Upload and drop queued results one by one until the queue is empty
            var work = scanDataUploadQueue.peek()
            while (work != null) {
                backgroundUploader.upload(work)
                // The entry is removed only after upload returns, so an entry whose upload throws
                // stays at the head for the next run.
                scanDataUploadQueue.remove()
                work = scanDataUploadQueue.peek()
            }
        }

        return success()
    }

    companion object Start : WorkLauncher {
        override fun enqueue(manager: WorkManager) {
            // UNMETERED holds the request until an unmetered connection, such as Wi-Fi, is
            // available.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.UNMETERED)
                .build()
            val request = OneTimeWorkRequestBuilder<BackgroundUploadWorker>()
                .addTag("com.jalrirel.two")
                .setConstraints(constraints)
                .build()
            // With APPEND_OR_REPLACE, a request made while earlier work under this name is pending or running
            // is chained after it instead of replacing it; a failed or cancelled chain is replaced.
            manager.enqueueUniqueWork("BACKGROUND_UPLOAD", ExistingWorkPolicy.APPEND_OR_REPLACE, request)
        }
    }
}
