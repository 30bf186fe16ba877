/*
 * Sets up the shared footer for the diagnostic issue-select screen. setBindings checks the report
 * config and the app locale to choose which buttons to configure. A live pull gets a danger-styled
 * left button that clears codes for that pull's id. A US locale gets an info-styled right button
 * that starts find-mechanic from the DTC list entry flow. Both buttons get the same result
 * launcher, and if neither check passes the footer is left unchanged.
 */
package com.jalrirel.android.diagnostic.issueselect

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import com.jalrirel.android.activityresult.CoroutineContractLauncher
import com.jalrirel.android.commonfooter.CommonFooterView
import com.jalrirel.android.commonfooter.FooterBindingUtil
import com.jalrirel.android.commonfooter.FooterButtonFactory
import com.jalrirel.android.commonfooter.FooterButtonStyleType
import com.jalrirel.android.diagnostic.DiagnosticReportConfig
import com.jalrirel.android.extensions.locale
import com.jalrirel.android.extensions.isUs
import com.jalrirel.android.findmechanic.EntryFlow

class FixdIssueSelectFooterBindingUtil(
    private val applicationContext: Context,
    private val config: DiagnosticReportConfig,
    private val factory: FooterButtonFactory,
) : FooterBindingUtil {

    override suspend fun setBindings(
        activity: Activity,
        launcher: CoroutineContractLauncher<Intent, ActivityResult>,
        commonFooterView: CommonFooterView
    ) {
        // Because config is a private val, the is-check smart-casts it to LivePull for the call.
        if (config is DiagnosticReportConfig.LivePull) {
            bindToFooterView(config, commonFooterView, launcher)
        }
        // This check is separate from the first one. A US-locale live pull gets both buttons, and
        // a US-locale report that is not a live pull gets only the right button.
        if (isFindMechanicOn) {
            addFindMechanicStyle(commonFooterView, launcher)
        }
    }

    private fun addFindMechanicStyle(
        commonFooterView: CommonFooterView,
        launcher: CoroutineContractLauncher<Intent, ActivityResult>
    ) {
        commonFooterView.configureRightButton(
            findMechanicStyle,
            factory.findMechanic(EntryFlow.DTC_LIST),
            launcher
        )
    }

    private fun bindToFooterView(
        livePull: DiagnosticReportConfig.LivePull,
        commonFooterView: CommonFooterView,
        launcher: CoroutineContractLauncher<Intent, ActivityResult>
    ) {
        commonFooterView.configureLeftButton(
            clearCodesStyle,
            factory.clearCodes(livePull.pullId),
            launcher
        )
    }

    private val clearCodesStyle: FooterButtonStyleType
        get() = FooterButtonStyleType.DANGER

    private val findMechanicStyle: FooterButtonStyleType
        get() = FooterButtonStyleType.INFO

    private val isFindMechanicOn: Boolean
        get() {
            // Reads the application context's locale on every access, so a locale change between
            // calls changes the result.
            return applicationContext.locale.isUs()
        }
}
