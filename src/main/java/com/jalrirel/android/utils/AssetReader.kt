/*
 * Reads a whole asset file as UTF-8 text into one string.
 */
package com.jalrirel.android.utils

import android.content.Context
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * A simple asset reader using kotlin
 */
object AssetReader {

    fun getString(context: Context, fileName: String): String {
        val stream = context.assets.open(fileName)
        val reader = BufferedReader(InputStreamReader(stream, Charsets.UTF_8))
        // use closes the reader, and with it the asset stream, even if reading throws.
        return reader.use { it.readText() } // kotlin extension
    }

}
