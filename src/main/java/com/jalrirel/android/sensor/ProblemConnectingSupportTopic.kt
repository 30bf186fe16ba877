/*
 * Gives a connection-problem support subject, switching to a low-voltage wording when the flag is
 * set.
 */
package com.jalrirel.android.sensor

import android.content.Context

import androidx.annotation.StringRes

import com.jalrirel.android.appsupport.SupportTopic

data class ProblemConnectingSupportTopic(val lowVoltage: Boolean) : SupportTopic {

    override fun getSubject(context: Context): String {
        return context.resources.getString(getSubjectResourceId())
    }

    /**
     * Equality and copies follow lowVoltage, since it is the data class's only property.
     */
    @StringRes
    private fun getSubjectResourceId(): Int = if (lowVoltage) {
        R.string.problem_communicating_low_voltage_support_topic
    } else {
        R.string.problem_connecting_email_subject
    }
}
