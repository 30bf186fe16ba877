package com.jalrirel.android.appsupport

import android.content.Context
import androidx.annotation.StringRes

/** A support topic whose subject is one string resource. */
abstract class StaticSubjectSupportTopic : SupportTopic {
    @get:StringRes
    abstract val subjectRes: Int

    override fun getSubject(context: Context): String = context.getString(subjectRes)
}
