/*
 * Holds the ordered list of main pager tabs, each with a badge count, and publishes it through
 * LiveData. The list starts as badgeless defaults built at construction. After that, each emission
 * of the selected vehicle's keys flow rebuilds it: the maintenance badge comes from the VIN's
 * unhealthy wear item total, and the premium tab is either removed or badged depending on billing
 * state. Collection runs on the injected dispatcher inside viewModelScope.
 */
package com.jalrirel.android.main.mainpager

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.abtest.AppAbTester
import com.jalrirel.android.abtest.CurrentAbTests
import com.jalrirel.android.abtest.isTrue
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.appbilling.doesUserSupportPremium
import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.main.mainpager.MainPagerViewModel.MainPageBinding
import com.jalrirel.android.mainactivity.MainActivityInterface.MainPage
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleKeys
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.wearitems.WearItemsRepo
import com.jalrirel.android.wearitems.getTotalUnhealthyCount
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class FixdMainPagerViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val applicationContext: Context,
    @VisibleForTesting
    internal val selectedVehicleStore: SelectedVehicleStore,
    private val wearItemsRepo: WearItemsRepo,
    private val seenPremiumHomeStore: SeenPremiumHomeStore,
    private val appBilling: AppBilling,
    private val abTester: AppAbTester
) : ViewModel(), MainPagerViewModel {

    private val mutableBindingsLD: MutableLiveData<List<MainPageBinding>>;

    init {
        mutableBindingsLD = MutableLiveData(getInitialBindings());

        // Each keys emission rebuilds the whole list from the defaults, so badges from a previous
        // vehicle never carry over.
        viewModelScope.launch(dispatcher) {
            selectedVehicleStore
                .keysFlow
                .collect { setBindingsState(loadBindingsForVehicleKeys(it)) }
        }
    }

    /**
     * Tab order here is the pager order: SCAN, MAINTENANCE, optional FACTS, TOOLBOX, PREMIUM_HOME,
     * giving four or five entries, all with count 0.
     */
    private fun getInitialBindings(): List<MainPageBinding> {
        return buildList {
            add(toBadgelessBinding(MainPage.SCAN))
            add(toBadgelessBinding(MainPage.MAINTENANCE))
            // This check runs again on every rebuild, not only at construction.
            if (shouldShowFacts(abTester)) {
                add(toBadgelessBinding(MainPage.FACTS))
            }
            add(toBadgelessBinding(MainPage.TOOLBOX))
            add(toBadgelessBinding(MainPage.PREMIUM_HOME))
        }
    }

    override val bindingsLiveData: LiveData<List<MainPageBinding>> = mutableBindingsLD

    /**
     * Example: if the VIN has 3 unhealthy wear items, MAINTENANCE gets count 3; the premium step
     * then either drops PREMIUM_HOME or sets its count to 0 or 1.
     */
    @VisibleForTesting
    internal suspend fun loadBindingsForVehicleKeys(keys: SelectedVehicleKeys): List<MainPageBinding> {
        return getInitialBindings()
            .withUpdatedBadgeCount(MainPage.MAINTENANCE, wearItemsRepo.toUnhealthyBadgeCount(keys.vin))
            .updatedForPremium()
    }

    @VisibleForTesting
    internal fun setBindingsState(bindings: List<MainPageBinding>): Unit {
        mutableBindingsLD.value = bindings
    }

    /**
     * Users without premium support lose the PREMIUM_HOME tab entirely, which shrinks the list by
     * one; otherwise the tab stays and only its badge changes.
     */
    private suspend fun List<MainPageBinding>.updatedForPremium(): List<MainPageBinding> {
        return if (!appBilling.doesUserSupportPremium(applicationContext)) {
            filterNot { it.mainPage == MainPage.PREMIUM_HOME }
        } else {
            val premiumHomeUnseenBadgeCount = getPremiumBadgeCount(seenPremiumHomeStore, appBilling)
            withUpdatedBadgeCount(MainPage.PREMIUM_HOME, premiumHomeUnseenBadgeCount)
        }
    }

    /**
     * Uses copy to replace the count on each binding whose page matches, leaving the others as
     * they are; if no binding matches, the result holds the same entries as the input.
     */
    private fun List<MainPageBinding>.withUpdatedBadgeCount(
        mainPage: MainPage,
        newCount: Int
    ) = map {
        if (it.mainPage == mainPage) {
            it.copy(count = newCount)
        } else {
            it
        }
    }
}

private fun shouldShowFacts(abTester: AppAbTester): Boolean {
    return abTester.isTrue(CurrentAbTests.shouldShowHistoryTab.key)
}

private fun toBadgelessBinding(mainPage: MainPage): MainPageBinding {
    return MainPageBinding(
        mainPage,
        0
    )
}

private suspend fun WearItemsRepo.toUnhealthyBadgeCount(vin: String): Int {
    return getTotalUnhealthyCount(vin)
}

private suspend fun getPremiumBadgeCount(
    seenPremiumHomeStore: SeenPremiumHomeStore,
    appBilling: AppBilling
): Int {
    // if they haven't seen premium home yet, set a badge
    if (!seenPremiumHomeStore.hasVisitedBefore()) {
        return 1
    }

    // A user who has visited before still gets a badge of 1 when their premium status is Expired;
    // any other status yields 0.
    return if (appBilling.isUserInExpiredPremiumState()) {
        1
    } else {
        0
    }
}

private suspend fun AppBilling.isUserInExpiredPremiumState(): Boolean {
    return getUserPremiumStatus() is UserPremiumStatus.Expired
}
