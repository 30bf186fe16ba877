package com.jalrirel.android.obdii.models

import okio.ByteString

/**
 * One line of an adapter's reply, header bytes included.
 */
data class Frame(val value: ByteString) {
    val size: Int get() = value.size
}
