/*
 * Holds messages in an in-memory list in arrival order, guarded by a lock, so peekNext and remove
 * act on the oldest entry.
 */
package com.jalrirel.android.logger.papertrail

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class MemoryMessageQueue : MessageQueue {
	private val messages = mutableListOf<ByteArray>()
	private val lock = ReentrantLock()

	override fun close() {
		messages.clear()
	}

	override fun enqueue(message: ByteArray) {
		lock.withLock { messages.add(message) }
	}

	override fun peekNext(): ByteArray? {
		return lock.withLock { messages.firstOrNull() }
	}

	override fun remove() {
		lock.withLock {
			// On an empty list remove does nothing.
			if (messages.isNotEmpty()) {
				messages.removeAt(0)
			}
		}
	}
}
