/*
 * Turns a response string into frames: expectHex checks the text, trailing whitespace is trimmed,
 * and each carriage-return-separated line is parsed as hex into a Frame.
 */
package com.jalrirel.android.obdii.diagnostic

import com.jalrirel.android.obdii.models.Frame
import com.jalrirel.android.obdii.protocol.ProtocolValidating
import com.jalrirel.android.obdii.protocol.parseHexString

class ResponseStringToFrames(private val obdString: String) : ProtocolValidating  {

    private fun List<String>.toFrames() = this.map { Frame(it.parseHexString()) }

    /**
     * Recomputed on every read; at most ten frames are returned, though every line is parsed
     * first.
     */
    @get:Throws(VehicleCommunicationException::class)
    val frames: List<Frame> get() {
        return expectHex(obdString)
            .trimEnd()
            .split("\r")
            .filterNotNull()
            .toFrames()
            .take(10)
    }

    companion object
}
