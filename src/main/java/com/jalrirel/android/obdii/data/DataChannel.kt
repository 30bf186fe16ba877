/*
 * Closeable channel: sends bytes, returns the response the reader deems complete.
 */
package com.jalrirel.android.obdii.data

import okio.ByteString
import java.io.Closeable

interface DataChannel: Closeable {
    suspend fun send(string: ByteString, reader: CompleteResponseReader): ByteString
}
