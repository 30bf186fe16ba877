/*
 * Gives each result listener a request code drawn once at construction, plus a tag made of its
 * class name and code. fromBlock adapts a lambda that receives the result bundled as ResultData.
 */
package com.jalrirel.android.framework.activityresult

import android.content.Intent
import com.jalrirel.android.RequestCode

abstract class ActivityResultListener {
    val requestCode: Int = RequestCode.next()
    val tag: String get() = "${javaClass.name}#$requestCode"

    abstract fun onMatchingActivityResult(resultCode: Int, intent: Intent?)

    companion object {
        fun fromBlock(block: (resultData: ResultData) -> Unit) = object : ActivityResultListener() {
            override fun onMatchingActivityResult(resultCode: Int, intent: Intent?) =
                    block(ResultData(resultCode, intent))
        }
    }
}
