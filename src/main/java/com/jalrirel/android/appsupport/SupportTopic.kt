package com.jalrirel.android.appsupport

import android.content.Context

/** What a support request is about: its mail subject. */
interface SupportTopic {
    fun getSubject(context: Context): String
}
