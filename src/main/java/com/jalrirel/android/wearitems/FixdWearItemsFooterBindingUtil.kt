/*
 * Chooses a footer button for the wear items screen from the class name of the activity's
 * launching component, then installs it as the primary left button of the common footer.
 * setBindings asks getFooterBinding for a blog binding, then passes it with the launcher to
 * configureLeftButton.
 */
package com.jalrirel.android.wearitems

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResult

import com.jalrirel.android.activityresult.CoroutineContractLauncher
import com.jalrirel.android.commonfooter.CommonFooterView
import com.jalrirel.android.commonfooter.FooterBindingUtil
import com.jalrirel.android.commonfooter.FooterButtonBinding
import com.jalrirel.android.commonfooter.FooterButtonFactory
import com.jalrirel.android.commonfooter.FooterButtonStyleType

class FixdWearItemsFooterBindingUtil(private val factory: FooterButtonFactory) : FooterBindingUtil {

    // The wear item flow is recognised by the launched activity's class name.
    private fun getFooterBinding(activity: Activity): FooterButtonBinding =
        with(activity.intent.component?.className.orEmpty()) {
            // The checks run in order and ignore case, so a class name containing both "battery"
            // and "oil" gets the battery blog. A null component becomes an empty string, which
            // matches no branch, so error throws an IllegalStateException.
            when {
                contains("battery", true) -> factory.blog(FooterButtonFactory.BlogType.BATTERY)
                contains("wipers", true) -> factory.blog(FooterButtonFactory.BlogType.WIPERS)
                contains("tires", true) -> factory.blog(FooterButtonFactory.BlogType.TIRES)
                contains("oil", true) -> factory.blog(FooterButtonFactory.BlogType.OIL)
                else -> error("In wear items with non-wear-items flow!!")
            }
        }

    override suspend fun setBindings(
        activity: Activity,
        launcher: CoroutineContractLauncher<Intent, ActivityResult>,
        commonFooterView: CommonFooterView
    ) {
        with(getFooterBinding(activity)) {
            commonFooterView.configureLeftButton(FooterButtonStyleType.PRIMARY, this, launcher)
        }
    }
}
