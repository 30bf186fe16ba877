package com.jalrirel.android.logger.endpoints

import android.net.ConnectivityManager
import android.util.Log
import com.jalrirel.android.logger.LoggerEndpoint
import com.jalrirel.android.logger.utils.HttpLogging
import com.jalrirel.android.logger.utils.RequestBodyQueue
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.store.ServerOverrideStore
import com.jalrirel.android.store.baseUrl
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executors
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Ships log lines as JSON to the log intake of the server that the app's server setting points at
 * (`<base url>/logs`). Lines wait in a persisted queue and are sent in order while the device is
 * online; a failed send keeps the line for the next try.
 */
class BetterStackLoggerEndpoint(
    private val uniqueId: String,
    persistenceService: PersistenceService,
    private val serverOverrideStore: ServerOverrideStore,
    private val connectivityManager: ConnectivityManager,
) : LoggerEndpoint {

    private val queue = RequestBodyQueue(persistenceService, MAX_QUEUE_SIZE)
    private val sender = Executors.newSingleThreadExecutor()

    @Volatile
    private var userId: String? = null

    override val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    override val minimumPriority: Int = Log.INFO

    override val isEnabled: Boolean = true

    override fun ignoreTag(tag: String) = false

    override fun log(tag: String?, priority: Int, dateString: String, threadName: String, message: String, throwable: Throwable?) {
        val json = JSONObject()
            .put("dt", dateString)
            .put("level", levelName(priority))
            .put("tag", tag ?: JSONObject.NULL)
            .put("thread", threadName)
            .put("message", if (throwable == null) message else message + '\n' + Log.getStackTraceString(throwable))
            .put("device", uniqueId)
            .put("user", userId ?: JSONObject.NULL)
        queue.enqueue(json.toString().toRequestBody(JSON))
        sender.execute(::flush)
    }

    override fun onUserId(userId: String) {
        this.userId = userId
    }

    override fun onLogout() {
        userId = null
    }

    /**
     * Runs on the sender thread only, so sends never overlap.
     */
    private fun flush() {
        if (connectivityManager.activeNetwork == null) return
        // The device id is the bearer token, so the log server files each line under its sender.
        val http = HttpLogging(token = uniqueId, url = "${serverOverrideStore.baseUrl}/logs")
        while (true) {
            val body = queue.remove() ?: return
            if (!http.send(body)) {
                queue.enqueue(body)
                return
            }
        }
    }

    private fun levelName(priority: Int) = when (priority) {
        Log.VERBOSE -> "VERBOSE"
        Log.DEBUG -> "DEBUG"
        Log.INFO -> "INFO"
        Log.WARN -> "WARN"
        Log.ERROR -> "ERROR"
        else -> "ASSERT"
    }

    private companion object {
        const val MAX_QUEUE_SIZE = 500
        val JSON = "application/json".toMediaType()
    }
}
