/*
 * Keeps a bounded, insertion-ordered queue of request bodies that survives restarts by mirroring
 * it as a JSON string array in persistence. The constructor reloads the saved array, enqueue
 * evicts the oldest entries before adding, and remove pops the oldest; both rewrite the whole
 * stored array after each change. Every mutation holds the set's own lock, so each save sees a
 * consistent snapshot.
 */
package com.jalrirel.android.logger.utils

import android.util.Log
import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.persistence.PersistenceService
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import org.json.JSONArray
import org.json.JSONException
import java.util.Collections

class RequestBodyQueue(
    private val persistenceService: PersistenceService,
    private val maxQueueSize: Int
) {
    /**
     * LinkedHashSet keeps insertion order, so the first element the iterator returns is the oldest
     * entry; an item equal to one already present is not added again.
     */
    private val setQueue = Collections.synchronizedSet(LinkedHashSet<RequestBody>())

    init {
        loadSavedLogs()
    }

    // Load saved logs from persistence
    private fun loadSavedLogs() {
        val jsonString = persistenceService.getSingle("RequestBodyQueue", String::class.java)
        jsonString?.let {
            // Unparseable saved text is treated as if nothing were saved, rather than failing
            // construction.
            val array: JSONArray? = try {
                JSONArray(it)
            } catch (e: JSONException) {
                null
            }

            array?.let {
                LogManager.getLogger("Logger").i("Flushing ${it.length()} logs")
                for (i in 0 until it.length()) {
                    // Bodies are rebuilt with no media type.
                    val requestBody = it.getString(i)!!.toRequestBody(null)
                    synchronized(setQueue) {
                        setQueue.add(requestBody)
                    }
                }
            }
        }
    }

    // Save the set to persistence in JSON format
    private fun saveToPrefs(setQueue: Set<RequestBody>) {
        try {
            val jsonArray = JSONArray()
            setQueue.forEach { requestBody ->
                jsonArray.put(requestBody.toStringContent())
            }
            val jsonString = jsonArray.toString()
            persistenceService.setSingle("RequestBodyQueue", jsonString, String::class.java)
        } catch (e: Exception) {
            Log.e("RequestBodyQueue", "Failed to save queue to preferences", e)
        }
    }

    // Extension function to convert RequestBody to a string
    private fun RequestBody.toStringContent(): String {
        val buffer = Buffer()
        this.writeTo(buffer)
        return buffer.readUtf8()
    }

    fun enqueue(requestBody: RequestBody) {
        synchronized(setQueue) {
            if (setQueue.size >= maxQueueSize) {
                val iterator = setQueue.iterator()
                // Removes size - maxQueueSize + 1 of the oldest items; for example, size 10 with
                // max 10 removes one, so after the add the set ends at the limit.
                for (i in 0 until (setQueue.size - maxQueueSize + 1)) {
                    if (iterator.hasNext()) {
                        iterator.next()
                        iterator.remove()
                    }
                }
            }

            setQueue.add(requestBody)
            saveToPrefs(setQueue)
        }
    }

    fun remove(): RequestBody? {
        var removedItem: RequestBody? = null
        synchronized(setQueue) {
            val iterator = setQueue.iterator()
            if (iterator.hasNext()) {
                removedItem = iterator.next()
                iterator.remove()
                saveToPrefs(setQueue)
            }
        }
        return removedItem
    }

    companion object
}
