/*
 * Opens a DocumentConfig in DocumentActivity using the given context.
 */
package com.jalrirel.android.documentviewer

import android.content.Context

fun DocumentConfig.showDocument(context: Context) = DocumentActivity.launch(context, this)
