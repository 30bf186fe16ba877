/*
 * Small JSONObject helpers for the single-key objects the parsers read.
 */
package com.jalrirel.android.diagnosticflowchart.internal.data

import org.json.JSONArray
import org.json.JSONObject

/**
 * Throws NoSuchElementException on an empty object.
 */
fun JSONObject.firstKey(): String = keys().next()

fun JSONObject.requireArray(key: String) = get(key) as JSONArray
