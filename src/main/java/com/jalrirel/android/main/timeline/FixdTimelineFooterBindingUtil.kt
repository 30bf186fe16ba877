/*
 * Adds a find-mechanic action to a common footer's right-hand button, but only when the
 * application context's locale is US. setBindings reads findMechanicBinding, which makes this
 * check on every access before asking the factory for a binding. The binding, a fixed secondary
 * style and the result launcher then go to the footer view.
 */
package com.jalrirel.android.main.timeline

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import com.jalrirel.android.activityresult.CoroutineContractLauncher
import com.jalrirel.android.commonfooter.CommonFooterView
import com.jalrirel.android.commonfooter.FindMechanicBinding
import com.jalrirel.android.commonfooter.FooterBindingUtil
import com.jalrirel.android.commonfooter.FooterButtonFactory
import com.jalrirel.android.commonfooter.FooterButtonStyleType
import com.jalrirel.android.extensions.isUs
import com.jalrirel.android.extensions.locale
import com.jalrirel.android.findmechanic.EntryFlow

class FixdTimelineFooterBindingUtil(
    private val applicationContext: Context,
    private val factory: FooterButtonFactory,
) : FooterBindingUtil {

    override suspend fun setBindings(
        activity: Activity,
        launcher: CoroutineContractLauncher<Intent, ActivityResult>,
        commonFooterView: CommonFooterView
    ) {
        // Outside the US the binding is null, so the footer view is left unchanged.
        findMechanicBinding?.let { binding ->
            commonFooterView.configureRightButton(findMechanicStyle, binding, launcher)
        }
    }

    private val findMechanicBinding: FindMechanicBinding?
        get() = if (!applicationContext.locale.isUs) {
            null
        } else {
            factory.findMechanic(entryFlow = EntryFlow.TIMELINE)
        }

    private val findMechanicStyle: FooterButtonStyleType
        get() = FooterButtonStyleType.SECONDARY
}
