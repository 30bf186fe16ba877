/*
 * A support topic whose subject is a fixed string resource about a failed password reset.
 */
package com.jalrirel.android.appsupport

import com.jalrirel.two.R

object ResetPasswordTokenExpiredSupportTopic : StaticSubjectSupportTopic() {
    override val subjectRes = R.string.problem_resetting_password_support_topic
}
