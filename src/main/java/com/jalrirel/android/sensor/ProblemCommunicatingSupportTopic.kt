/*
 * Returns a fixed English subject, ignoring the context, unlike the resource-based topics.
 */
package com.jalrirel.android.sensor

import android.content.Context

import com.jalrirel.android.appsupport.SupportTopic

object ProblemCommunicatingSupportTopic : SupportTopic {
    override fun getSubject(context: Context): String {
        return "Problem Communicating"
    }
}
