package com.jalrirel.android.logging

import com.google.firebase.FirebaseApp
import G.b_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import P8.m_2
import P8.n_2
import android.util.Log
import com.jalrirel.android.ExceptionFilter
import com.jalrirel.android.logger.LoggerEndpoint
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.SessionChangeListener
import java.text.DateFormat
import java.util.concurrent.atomic.AtomicMarkableReference
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker

class CrashlyticsLoggerEndpoint(private val exceptionFilter: ExceptionFilter = DefaultExceptionFilter) : LoggerEndpoint, SessionChangeListener {
    /**
     * Resolved on every access rather than cached; when the component is missing this throws, so
     * both log and onSession can throw.
     */
    private val crashlytics: FirebaseCrashlytics
        get() = FirebaseApp.c().b(FirebaseCrashlytics::class.java) as FirebaseCrashlytics?
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")

    override fun log(tag: String?, priority: Int, dateString: String, threadName: String, message: String, throwable: Throwable?) {
        // A missing throwable and a throwable with a null message both give an empty suffix; a
        // null tag is printed as "null".
        val exceptionMessage = throwable?.let { it.message ?: "" } ?: ""
        val formattedMessage = String.format("%s | %s [%s] %s %s", dateString, tag, threadName, message, exceptionMessage)

        // Queue the line for the crash log on the background worker, stamped relative to the core's start time
        val core = crashlytics.a
        val timestamp = System.currentTimeMillis() - core.d
        val controller = core.g
        controller.e.I(m_2(controller, timestamp, formattedMessage))

        // Filtered exceptions still reach the crash log as text through exceptionMessage; only the
        // separate non-fatal report is skipped.
        if (throwable != null && !exceptionFilter.shouldIgnoreException(throwable)) {
            // Queue the exception as a non-fatal report for the current thread
            val exceptionController = crashlytics.a.g
            val thread = Thread.currentThread()
            val exceptionTimestamp = System.currentTimeMillis()
            val task = n_2(exceptionController, exceptionTimestamp, throwable, thread)
            exceptionController.e.I(b_2(1, task))
        }
    }

    override val dateFormat: DateFormat? = null

    override fun ignoreTag(tag: String) = false

    /**
     * DEBUG is the lowest priority this endpoint declares.
     */
    override val minimumPriority = Log.DEBUG

    override val isEnabled = true

    override fun onSession(session: Session) {
        val userId = session.user.id.toString()
        val userMetadata = crashlytics.a.g.d
        val sanitizedUserId = Q8.d_2.a(1024, userId)

        // Only store and persist the user id when it actually changed
        synchronized(userMetadata.o0 as AtomicMarkableReference<*>) {
            @Suppress("UNCHECKED_CAST")
            val reference = userMetadata.o0 as AtomicMarkableReference<String?>
            // Returning inside the lock also skips the queued write after the block, so an
            // unchanged id does no work.
            if (sanitizedUserId == reference.reference) {
                return
            }
            // The id and the true mark are set together under the same lock other callers
            // synchronize on.
            reference.set(sanitizedUserId, true)
        }
        (userMetadata.Y as CrashlyticsWorker).I(Q8.m_2(userMetadata, 0))
    }

    /**
     * Logout leaves the stored user id as is; it changes only when a later session reports a
     * different one.
     */
    override fun onLogout() { /* empty */ }
}
