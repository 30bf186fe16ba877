/*
 * Splits a raw frame into an address prefix and a message payload according to the protocol, and
 * checks its size against per-protocol bounds. Every property is recomputed from raw and protocol
 * on each read.
 */
package com.jalrirel.android.obdii.clientsideparsing

import com.jalrirel.android.obdii.instructions.Protocol
import com.jalrirel.android.obdii.models.Address
import com.jalrirel.android.obdii.models.Frame
import okio.ByteString

data class OBDFrame(val raw: Frame, private val protocol: Protocol) {

    private val addressLength get() =
        when {
            protocol.isExtendedCAN -> 4
            protocol.isCAN -> 2
            else -> 3
        }

    private val hasChecksum get() = !protocol.isCAN

    val address get() = Address(raw.value.substring(0, addressLength))

    // Payload between the address and the optional trailing checksum byte
    private fun parseMessage(): ByteString {
        val addressLength = addressLength
        val end = raw.size - if (hasChecksum) 1 else 0
        // Frames shorter than address plus checksum give an empty message instead of failing, e.g.
        // a 3-byte non-CAN frame: end 2 < 3.
        if (end < addressLength) return ByteString.EMPTY
        return raw.value.substring(addressLength, end)
    }

    val message: ByteString get() = parseMessage()

    val isValid get() = when {
        protocol.isExtendedCAN -> raw.size in (6..12)
        protocol.isCAN -> raw.size in (4..10)
        else -> raw.size in (5..11)
    }
}
