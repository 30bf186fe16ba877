/*
 * Loads the flowchart.json asset and parses it into a JSONObject. Malformed JSON makes the
 * JSONObject constructor throw JSONException.
 */
package com.jalrirel.android.diagnosticflowchart.internal.data

import android.content.Context
import com.jalrirel.android.utils.AssetReader
import org.json.JSONObject

internal object FlowchartJson {
    fun get(context: Context): JSONObject {
        return AssetReader.getString(context, "flowchart.json").let { JSONObject(it) }
    }
}
