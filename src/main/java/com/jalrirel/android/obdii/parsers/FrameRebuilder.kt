/*
 * Joins frames into one hex string and re-cuts it into frames of newFrameLength hex characters,
 * each decoded back to bytes. A tail shorter than that length is dropped, so 50 characters cut at
 * 22 yield two frames and lose 6.
 */
package com.jalrirel.android.obdii.parsers

import com.jalrirel.android.obdii.models.Frame
import com.jalrirel.android.obdii.protocol.sanitizeHex
import okio.Buffer
import okio.ByteString.Companion.decodeHex
import okio.ByteString.Companion.toByteString

internal class FrameRebuilder(private val newFrameLength: Int) {
  private fun List<Frame>.joinToString(): String = Buffer().apply {
    this@joinToString.forEach { write(it.value) }
  }.run { readByteArray(size) }.toByteString().hex()

  fun getRebuilt(initialFrames: List<Frame>): List<Frame> = mutableListOf<Frame>().apply {
    var combinedFrameStr = initialFrames.joinToString()

    while (combinedFrameStr.length >= newFrameLength) {
      val frame = combinedFrameStr.take(newFrameLength)
      combinedFrameStr = combinedFrameStr.takeLast(combinedFrameStr.length - newFrameLength)
      add(Frame(frame.sanitizeHex().decodeHex()))
    }
  }
}
