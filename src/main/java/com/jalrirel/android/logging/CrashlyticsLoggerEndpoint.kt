/*
 * Sends log lines to Firebase Crashlytics as breadcrumb text and records throwables as non-fatal
 * reports unless the exception filter ignores them. It declares debug as its minimum priority. As
 * a session listener it sets the signed-in user's id on Crashlytics, and logout leaves that id in
 * place.
 */
package com.jalrirel.android.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.util.Log
import com.jalrirel.android.ExceptionFilter
import com.jalrirel.android.logger.LoggerEndpoint
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.SessionChangeListener
import java.text.DateFormat

class CrashlyticsLoggerEndpoint(private val exceptionFilter: ExceptionFilter = DefaultExceptionFilter) : LoggerEndpoint, SessionChangeListener {
    /**
     * Looks up the shared instance on every access instead of holding a reference.
     */
    private val crashlytics: FirebaseCrashlytics
        get() = FirebaseCrashlytics.getInstance()

    override fun log(tag: String?, priority: Int, dateString: String, threadName: String, message: String, throwable: Throwable?) {
        // A missing throwable and a throwable with a null message both become "", so the line then
        // ends in a trailing space.
        val exceptionMessage = throwable?.let { it.message ?: "" } ?: ""
        val formattedMessage = String.format("%s | %s [%s] %s %s", dateString, tag, threadName, message, exceptionMessage)

        // Queue the line for the crash log on the background worker
        crashlytics.log(formattedMessage)

        // Every line reaches the crash log, but a report is recorded only when the filter returns
        // false.
        if (throwable != null && !exceptionFilter.shouldIgnoreException(throwable)) {
            // Queue the exception as a non-fatal report for the current thread
            crashlytics.recordException(throwable)
        }
    }

    override val dateFormat: DateFormat? = null

    override fun ignoreTag(tag: String) = false

    override val minimumPriority = Log.DEBUG

    override val isEnabled = true

    override fun onSession(session: Session) {
        // The id is converted with toString, so it is sent as its string form.
        val userId = session.user.id.toString()
        crashlytics.setUserId(userId)
    }

    override fun onLogout() { /* empty */ }
}
