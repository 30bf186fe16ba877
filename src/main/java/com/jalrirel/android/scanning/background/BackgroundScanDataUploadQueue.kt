package com.jalrirel.android.scanning.background

import android.content.Context

import com.jalrirel.android.serialization.SerializationService

import java.io.Closeable
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

/**
 * Maintains a local queue representing background scans that need to be uploaded.
 */
internal interface BackgroundScanDataUploadQueue : Closeable {
    /**
     * Enqueues a background scan result for upload. Make sure not to modify the record after
     * enqueuing it.
     */
    suspend fun enqueue(result: BackgroundScanResult)

    /**
     * Returns the next record that needs to be uploaded, or null if the upload queue is empty
     */
    suspend fun peek(): BackgroundScanResult?

    /**
     * Removes the next record from the queue.
     */
    suspend fun remove()

    /**
     * Shared preferences backed upload queue
     */
    class SharedPreferencesBacked(
        applicationContext: Context,
        private val serializationService: SerializationService,
    ) : BackgroundScanDataUploadQueue {
        private val sharedPreferences =
            applicationContext.getSharedPreferences("BACKGROUND_SCAN_DATA", Context.MODE_PRIVATE)

        // Guards cachedQueue so that each read-modify-write on it happens as one step.
        private val lock = ReentrantLock()

        // Read from storage once, at construction; later reads use this cache. Missing or
        // unreadable stored data starts the queue empty.
        private var cachedQueue: List<BackgroundScanResult> = lock.withLock {
            sharedPreferences
                .getString("queue", null)
                ?.let {
                    runCatching {
                        serializationService.deserializeList(it, BackgroundScanResult::class.java)
                    }.getOrNull()
                }
                ?: emptyList()
        }

        // Callers must hold lock. The cache is updated first, and the preferences write happens
        // asynchronously through apply().
        private fun setList(queue: List<BackgroundScanResult>) {
            cachedQueue = queue
            val serialized = serializationService.serializeList(queue, BackgroundScanResult::class.java)
            sharedPreferences
                .edit()
                .putString("queue", serialized)
                .apply()
        }

        // Appends at the tail, while peek and remove act on the head, giving first-in first-out
        // order.
        override suspend fun enqueue(result: BackgroundScanResult) {
            lock.withLock {
                setList(cachedQueue + result)
            }
        }

        override suspend fun peek(): BackgroundScanResult? = lock.withLock {
            cachedQueue.firstOrNull()
        }

        // Does nothing on an empty queue. A new list is built instead of mutating the cached one.
        override suspend fun remove() {
            lock.withLock {
                if (cachedQueue.isNotEmpty()) {
                    setList(cachedQueue.toMutableList().apply { removeAt(0) })
                }
            }
        }

        override fun close() = Unit
    }
}
