/*
 * Wraps one byte as a PID; hex renders it as two lowercase hex digits, so 0x0C gives 0c and -1
 * gives ff.
 */
package com.jalrirel.android.obdii.models

import okio.ByteString

@JvmInline
value class Pid(
    val value: Byte
) {
    fun hex() = ByteString.of(value).hex()
}
