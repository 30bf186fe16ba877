/*
 * Bundles an activity's result code and returned Intent, and can be serialized through Moshi.
 */
package com.jalrirel.android.framework.activityresult

import android.app.Activity.RESULT_OK
import android.content.Intent
import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.controller.emptyArguments
import com.jalrirel.android.framework.controller.toArguments
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResultData(
        val resultCode: Int,
        val intent: Intent?
) {
    /**
     * True only for RESULT_OK; cancel and custom codes give false.
     */
    val isOk: Boolean get() = resultCode == RESULT_OK
    /**
     * Rebuilt on each read; a null intent, or one without extras, yields emptyArguments().
     */
    val args: Arguments
        get() = intent
                ?.extras
                ?.toArguments()
                ?: emptyArguments()

}
