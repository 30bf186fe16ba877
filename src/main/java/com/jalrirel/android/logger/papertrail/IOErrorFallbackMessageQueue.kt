/*
 * Wraps a primary queue, by default a FilesystemMessageQueue on the given file, and falls back to
 * an in-memory queue once the primary fails. When the primary throws an IOException, the error is
 * printed if enabled. The primary is then closed, dropped for good and its file deleted, and later
 * calls go to the memory queue. OutOfMemoryError and NegativeArraySizeException also delete the
 * file, but they are rethrown and the primary reference is kept.
 */
package com.jalrirel.android.logger.papertrail

import java.io.File
import java.io.IOException

class IOErrorFallbackMessageQueue(
	private val file: File,
	private val printStackTraces: Boolean = true,
	factory: (File) -> MessageQueue = ::FilesystemMessageQueue
) : MessageQueue {

	companion object

	/**
	 * Built only on first use, so a working primary never allocates it.
	 */
	private val fallbackMessageQueue: MemoryMessageQueue by lazy { MemoryMessageQueue() }
	private var primaryMessageQueue: MessageQueue?

	init {
		// Discard queue files that have grown too large.
		if (file.exists() && file.length() > 15 * 1024 * 1024) {
			// A file over 15 * 1024 * 1024 = 15,728,640 bytes is deleted before the queue is
			// opened.
			file.delete()
		}

		// Construction never throws: one failed open deletes the file and retries once, and a
		// second failure leaves the primary null so the memory queue serves every call.
		primaryMessageQueue = try {
			factory.invoke(file)
		} catch (e: IOException) {
			if (printStackTraces) {
				e.printStackTrace()
			}

			try {
				// Delete the file and try again, if this fails return null.
				file.delete()

				factory.invoke(file)
			} catch (e: IOException) {
				if (printStackTraces) {
					e.printStackTrace()
				}
				null
			}
		}
	}

	override fun close() {
		// The memory queue is closed only when no primary exists.
		primaryMessageQueue?.let { messageQueue ->
			try {
				messageQueue.close()
			} catch (e: IOException) {
				if (printStackTraces) {
					e.printStackTrace()
				}
			}
		} ?: fallbackMessageQueue.close()
	}

	private fun closeQuietly(messageQueue: MessageQueue) {
		try {
			messageQueue.close()
		} catch (e: IOException) {
			if (printStackTraces) {
				e.printStackTrace()
			}
		}
	}

	@Throws(IOException::class)
	override fun enqueue(message: ByteArray) {
		primaryMessageQueue?.let { messageQueue: MessageQueue ->
			try {
				messageQueue.enqueue(message)
				return@enqueue
			} catch (e: IOException) {
				if (printStackTraces) {
					e.printStackTrace()
				}
				closeQuietly(messageQueue)
				primaryMessageQueue = null
				file.delete()
			} catch (e: OutOfMemoryError) {
				file.delete()
				throw e
			} catch (e: NegativeArraySizeException) {
				file.delete()
				throw e
			}
		}

		fallbackMessageQueue.enqueue(message)
	}

	@Throws(IOException::class)
	override fun peekNext(): ByteArray? {
		var data: ByteArray? = null

		// After an IOException, data stays null and the memory queue is asked instead.
		primaryMessageQueue?.let { messageQueue ->
			try {
				data = messageQueue.peekNext()
			} catch (e: IOException) {
				if (printStackTraces) {
					e.printStackTrace()
				}
				closeQuietly(messageQueue)
				primaryMessageQueue = null
				file.delete()
			} catch (e: OutOfMemoryError) {
				file.delete()
				throw e
			} catch (e: NegativeArraySizeException) {
				file.delete()
				throw e
			}

			if (data != null) {
				return data
			}
		}

		return fallbackMessageQueue.peekNext()
	}

	@Throws(IOException::class)
	override fun remove() {
		primaryMessageQueue?.let { messageQueue ->
			try {
				messageQueue.remove()
			} catch (e: IOException) {
				if (printStackTraces) {
					e.printStackTrace()
				}
				closeQuietly(messageQueue)
				primaryMessageQueue = null
				file.delete()
				fallbackMessageQueue.remove()
			} catch (e: OutOfMemoryError) {
				file.delete()
				throw e
			} catch (e: NegativeArraySizeException) {
				file.delete()
				throw e
			}
		} ?: fallbackMessageQueue.remove()
	}
}
