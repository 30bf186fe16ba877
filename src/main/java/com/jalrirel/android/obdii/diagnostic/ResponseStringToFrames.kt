package com.jalrirel.android.obdii.diagnostic

import com.jalrirel.android.obdii.models.Frame
import com.jalrirel.android.obdii.protocol.ProtocolValidating
import com.jalrirel.android.obdii.protocol.parseHexString

class ResponseStringToFrames(private val obdString: String) : ProtocolValidating  {

    private fun List<String>.toFrames() = this.map { Frame(it.parseHexString()) }

    @Throws(VehicleCommunicationException::class)
    fun getFrames(): List<Frame> {
        // Trailing whitespace is trimmed so the final carriage return adds no empty frame. Every
        // line is parsed before only the first ten frames are kept, so a bad eleventh line still
        // throws.
        return obdString.expectHex()
            .trimEnd()
            .split("\r")
            .filterNotNull()
            .toFrames()
            .take(10)
    }

    companion object
}
