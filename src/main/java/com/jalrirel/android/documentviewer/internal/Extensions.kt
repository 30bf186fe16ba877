/*
 * Lets any DocumentConfig open itself in DocumentActivity from the given context.
 */
package com.jalrirel.android.documentviewer.internal

import android.content.Context

fun DocumentConfig.showDocument(context: Context) = DocumentActivity.launch(context, this)
