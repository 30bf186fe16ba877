package com.jalrirel.android.obdii.models

import kotlin.math.absoluteValue
import kotlin.math.min
import okio.ByteString

@JvmInline
value class Fingerprint(val value: ByteString) {
    // Counts differing bits; bytes only present in the longer value count as fully different.
    fun hammingDistanceTo(other: Fingerprint): Int {
        // Example: sizes 8 and 6 start the distance at 16 before any shared byte is compared.
        var distance = (value.size - other.value.size).absoluteValue * 8

        for (i in 0 until min(value.size, other.value.size)) {
            // Masking stops sign extension: byte 0x80 becomes 128, not -128.
            val byteDiff = (value[i].toInt() and 0xff) xor (other.value[i].toInt() and 0xff)
            for (j in 0 until 8) {
                distance += (byteDiff ushr j) and 0x01
            }
        }

        return distance
    }

    fun stringFormat(): String {
        // Two hex digits per byte, so an 8-byte value gives 16 characters.
        return value.hex()
    }
}
