/*
 * Configures the shared footer on the issue list screen. The two buttons are decided
 * independently: a live pull gets a left clear-codes button in DANGER style tied to its pull id,
 * and the right find-mechanic button in INFO style appears only when the cached feature flag is
 * on. A footer may therefore end up with either button, both or neither.
 */
package com.jalrirel.android.diagnostic.issueselect

import com.jalrirel.android.commonfooter.CommonFooterView
import com.jalrirel.android.commonfooter.FooterBindingUtil
import com.jalrirel.android.commonfooter.FooterButtonFactory
import com.jalrirel.android.commonfooter.FooterButtonStyleType
import com.jalrirel.android.diagnostic.DiagnosticReportConfig
import com.jalrirel.android.features.FeaturesRepository
import com.jalrirel.android.findmechanic.EntryFlow

class SharedFixdCraftsmanIssueSelectFooterBindingUtil(
    private val config: DiagnosticReportConfig,
    private val featuresRepository: FeaturesRepository,
    private val factory: FooterButtonFactory
) : FooterBindingUtil {

    /**
     * A getter, so each setBindings call reads the current cached features.
     */
    private val features
        get() =
            featuresRepository.cachedFeatures

    private fun bindToFooterView(pull: DiagnosticReportConfig.LivePull, view: CommonFooterView) {
        view.configureLeftButton(
            style = clearCodesStyle,
            action = factory.clearCodes(pull.pullId)
        )
    }

    private fun addFindMechanicStyle(view: CommonFooterView) {
        view.configureRightButton(
            style = findMechanicStyle,
            action = factory.findMechanic(EntryFlow.DTC_LIST)
        )
    }


    private fun isFindMechanicOn() =
        features.isFindMechanicOn

    private val clearCodesStyle: FooterButtonStyleType
        get() = FooterButtonStyleType.DANGER

    private val findMechanicStyle: FooterButtonStyleType
        get() = FooterButtonStyleType.INFO

    override suspend fun setBindings(view: CommonFooterView) {
        // Any config other than LivePull casts to null, leaving the left button unconfigured.
        val diagnosticReportConfig = config as? DiagnosticReportConfig.LivePull
        diagnosticReportConfig?.let {
            bindToFooterView(diagnosticReportConfig, view)
        }

        // With the flag off the right button is left untouched.
        if (isFindMechanicOn()) {
            addFindMechanicStyle(view)
        }
    }

}
