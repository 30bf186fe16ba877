/*
 * Base class for background workers that need a logged-in session. The final doWorkAsync looks up
 * the current session and passes it to the subclass's doAuthenticatedWorkAsync, so subclasses
 * cannot skip this check.
 */
package com.jalrirel.android.session

import android.content.Context
import androidx.work.WorkerParameters
import com.jalrirel.android.framework.work.BaseWorker
import com.jalrirel.android.framework.work.WorkResult
import org.kodein.di.instance

abstract class AuthenticatedBaseWorker(context: Context, workerParams: WorkerParameters) : BaseWorker(
    context,
    workerParams
) {
    private val sessionClient: SessionClient by dependencyProvider.instance()

    abstract suspend fun doAuthenticatedWorkAsync(session: Session): WorkResult

    final override suspend fun doWorkAsync(): WorkResult {
        // Without a session, the subclass is never called and the result is a failure marked retry
        // = false.
        val session = sessionClient.getSession() ?: return WorkResult.Failed("not logged in", retry = false)
        return doAuthenticatedWorkAsync(session)
    }
}
