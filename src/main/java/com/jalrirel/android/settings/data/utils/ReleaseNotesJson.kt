/*
 * Loads the raw, unparsed release_notes.json text from the app's assets through AssetReader.
 */
package com.jalrirel.android.settings.data.utils

import android.content.Context
import com.jalrirel.android.utils.AssetReader

object ReleaseNotesJson {
    fun get(context: Context): String = AssetReader.getString(
        context,
        "release_notes.json"
    )
}
