/*
 * Defines one condition-footer entry with a fixed label and megaphone image, plus a navigator that
 * opens CarTalkActivity from the MainActivity it receives.
 */
package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.cartalk.CarTalkActivity
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.models.AndroidString
import com.jalrirel.two.R

object FixdBlogItem : ConditionFooterItem {
    /**
     * Because this is a custom getter, each read builds a new styler rather than reusing a stored
     * one.
     */
    override val styler: ConditionFooterItem.ConditionItemStyler
        get() = ConditionFooterItem.ConditionItemStyler.StaticItemStyler(
            AndroidString.resourceId(R.string.fixd_car_talk),
            AndroidImage.fromImageId(R.drawable.blog_megaphone)
        )

    override val navigator: ConditionFooterItem.ConditionItemNavigator
        get() = ConditionFooterItem.ConditionItemNavigator.SimpleCallBlock({ activity: MainActivity ->
            CarTalkActivity.launch(activity)
        })

    /**
     * This is a stored constant, unlike the computed styler and navigator above.
     */
    override val engagementName = "blog content"
}
