/*
 * Contract for anything that receives activity results, each identified by a tag.
 */
package com.jalrirel.android.framework.controller

import android.content.Intent

interface ActivityResultListener {
    val tag: String
    fun reportActivityResult(requestCode: Int, resultCode: Int, intent: Intent?)
}
