/*
 * A fixed condition-footer item that shows static text and an icon, reports the engagement name,
 * and opens JerryActivity when tapped.
 */
package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.jerry.JerryActivity
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.models.AndroidString
import com.jalrirel.two.R

object JerryItem : ConditionFooterItem {

    /**
     * This getter builds a new styler on every read, and its third argument is always null.
     */
    override val styler
        get() = ConditionFooterItem.ConditionItemStyler.StaticItemStyler(
            AndroidString.resourceId(R.string.effortless_car_insurance_savings),
            AndroidImage.fromImageId(R.drawable.jerry_icon),
            null
        )

    override val engagementName
        get() = "jerry"

    override val navigator
        get() = ConditionFooterItem.ConditionItemNavigator.SimpleCallBlock<MainActivity> {
            startActivity(JerryActivity.getLaunchIntent(this, JerryActivity.JerryFlow.SCAN_PAGE_TILE))
        }
}
