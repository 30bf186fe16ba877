/*
 * A support topic whose subject is a fixed string resource about a bad experience.
 */
package com.jalrirel.android.appsupport

import com.jalrirel.two.R

object NegativeExperienceSupportTopic : StaticSubjectSupportTopic() {
    override val subjectRes = R.string.bad_experience_support_topic
}
