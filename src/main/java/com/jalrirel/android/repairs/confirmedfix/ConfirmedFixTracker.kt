/*
 * Records analytics for repair fixes as engagement events. Every "saw repairs" event carries the
 * fix count, the count of fixes with a total cost, the provider and a flow tag naming the screen.
 * The no-data variants send zero counts and provider "none" instead. Only sawIssueSelectFixes is
 * sent through the shared processTracker, which is stopped when the application stops.
 */
package com.jalrirel.android.repairs.confirmedfix

import com.jalrirel.android.ApplicationLifecycleBound
import com.jalrirel.android.framework.ProcessTracker
import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.android.framework.controller.emptyArguments
import com.jalrirel.android.repairs.confirmedfix.repo.ConfirmedFixRepository.ConfirmedFixResponse
import com.jalrirel.android.repairs.confirmedfix.repo.internal.ZipCodeUtilConfirmedFixDecorator
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents

internal class ConfirmedFixTracker(
    override val endpoint: TrackingEndpoint,
    private val zipCode: ZipCodeUtilConfirmedFixDecorator
) : TracksEvents, ApplicationLifecycleBound {


    /**
     * Shared by sawIssueSelectFixes and onApplicationStopped; its launch and stop calls are the
     * only uses here.
     */
    private val processTracker = ProcessTracker()

    override fun onApplicationStarted() {

    }

    override fun onApplicationStopped() {
        processTracker.stop()
    }
    // region helpers

    private fun ArgumentsBuilder.addFullPageFlow(): ArgumentsBuilder {
        return put("flow", "reportPageMoreInfo")
    }

    private fun ArgumentsBuilder.addIssueDetailsFlow(): ArgumentsBuilder {
        return put("flow", "detailsPage")
    }

    // endregion

    private fun ArgumentsBuilder.addNoFixesMeta(): ArgumentsBuilder {
        // No-data events use zero counts and provider "none", so they keep the same keys as events
        // that have a source.
        put("fixes", 0)
        put("costs", 0)
        return put("provider", "none")
    }

    private fun ArgumentsBuilder.addFixesMeta(fixes: List<ConfirmedFix>): ArgumentsBuilder {
        // For example, three fixes where one has a totalCostRange report fixes=3 and costs=1;
        // partsRange and laborRange do not count.
        put("fixes", fixes.size)
        return put("costs", fixes.havingCosts.size)
    }

    private fun ArgumentsBuilder.addIssueSelectFlow(): ArgumentsBuilder {
        return put("flow", "reportPage")
    }

    private fun ArgumentsBuilder.addSource(source: ConfirmedFixResponse.Source): ArgumentsBuilder {
        return put("provider", source.toEngagementString())
    }

    private fun ConfirmedFixResponse.Source.toEngagementString(): String {
        // This when is used as an expression, so it must cover every Source value. A new value
        // will not compile until it gets a mapping here.
        return when (this) {
            ConfirmedFixResponse.Source.CAUSES -> "legacyCauses"
            ConfirmedFixResponse.Source.IDENTIFIX -> "identifix"
            ConfirmedFixResponse.Source.REPAIR_PAL -> "repairPal"
        }
    }

    // Fixes that carry a total cost range
    private val List<ConfirmedFix>.havingCosts: List<ConfirmedFix>
        get() = mapNotNull { it.takeIf { it.totalCostRange != null } }

    fun userEnteredZipCode() {
        // The zip-code event carries no arguments at all.
        emptyArguments().let {
            trackEngagementEvent("repair zip code changed", it)
        }
    }

    /**
     * The flow tag separates the screens: detailsPage here, reportPage for issue select and
     * reportPageMoreInfo for the full page.
     */
    fun sawIssueDetailsFixes(
        fixes: List<ConfirmedFix>,
        source: ConfirmedFixResponse.Source
    ) {
        trackEngagementEvent("saw repairs") {
            addFixesMeta(fixes)
            addSource(source)
            addIssueDetailsFlow()
        }
    }

    fun sawIssueDetailsNoData() {
        trackEngagementEvent("saw repairs") {
            addNoFixesMeta()
            addIssueDetailsFlow()
        }
    }

    fun sawIssueSelectFixes(
        fixes: List<ConfirmedFix>,
        source: ConfirmedFixResponse.Source
    ) {
        // This is the only event sent inside processTracker.launch; every other method calls
        // trackEngagementEvent directly.
        processTracker.launch {
            trackEngagementEvent("saw repairs") {
                addFixesMeta(fixes)
                addSource(source)
                addIssueSelectFlow()
            }
        }
    }

    fun sawIssueSelectNoData() {
        trackEngagementEvent("saw repairs") {
            addNoFixesMeta()
            addIssueSelectFlow()
        }
    }

    fun sawConfirmedFixFullPage(
        fixes: List<ConfirmedFix>,
        source: ConfirmedFixResponse.Source
    ) {
        trackEngagementEvent("saw repairs") {
            addFixesMeta(fixes)
            addSource(source)
            addFullPageFlow()
        }
    }
}
