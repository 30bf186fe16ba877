package com.jalrirel.android.settings

import android.os.Looper
import com.jalrirel.android.api.LanguageSupportInterceptor
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.internal.SelectedVehicleStoreImpl
import com.jalrirel.android.settings.viewmodels.DeleteAccountViewModel
import com.jalrirel.android.settings.viewmodels.LogoutSettingViewModel
import com.jalrirel.android.vehicle.VehicleKeys
import com.jalrirel.android.settings.viewmodels.MileageUnitSettingViewModel
import com.jalrirel.android.settings.viewmodels.NameSettingViewModel
import com.jalrirel.android.start.hostBackend
import com.jalrirel.android.vehicle.SignedInApp
import com.jalrirel.android.utils.MileageFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The settings view models that the app's modules hand the settings screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val backend = hostBackend
    private val di = (RuntimeEnvironment.getApplication() as DIAware).di.direct
    private val sessionClient = di.instance<SessionClient>()

    /** A signed-in user, as the sign-in leaves the session. */
    private fun signIn() = SignedInApp().user

    private fun awaitMain(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        error("timed out")
    }

    @Test
    fun loggingOutEndsTheSessionAndForgetsTheSelectedVehicle() {
        signIn()
        val store = di.instance<SelectedVehicleStore>()
        (store as SelectedVehicleStoreImpl).reportSelectedVehicleKeys(VehicleKeys(4, "1HGCV1F33LA000001"))
        val logout = di.instance<LogoutSettingViewModel>()
        logout.logoutClicked()
        awaitMain { logout.eventLD.value == LogoutSettingViewModel.Event.Logout }
        assertNull(sessionClient.cachedSession)
        assertNull(store.keysFlow.value)
    }

    @Test
    fun aNewNameReachesTheServerAndTheSession() {
        val user = signIn()
        val names = di.instance<NameSettingViewModel>()
        names.onNameSubmitted("Sam Driver")
        awaitMain { names.eventLD.value == NameSettingViewModel.Event.Success }
        assertEquals("Sam Driver", user.name)
        assertEquals("Sam Driver", sessionClient.cachedSession?.user?.name)
        assertEquals(NameSettingViewModel.State("Sam Driver"), names.stateLD.value)
    }

    @Test
    fun deletingTheAccountRemovesItOnTheServerAndLogsOut() {
        signIn()
        val delete = di.instance<DeleteAccountViewModel>()
        delete.deleteUser()
        awaitMain { delete.eventLD.value == DeleteAccountViewModel.Event.Logout }
        assertEquals(emptyMap<String, Any>(), backend.state.users)
        assertNull(sessionClient.cachedSession)
    }

    @Test
    fun theMileageUnitChosenIsWhatTheApiRequestsCarry() {
        di.instance<MileageUnitSettingViewModel>().mileageSelected(MileageFormatter.Unit.KILOMETERS)
        val locale = di.instance<LanguageSupportInterceptor.LocalePreferencesProvider>()
        assertEquals(MileageFormatter.Unit.KILOMETERS, locale.getDistanceUnit())
    }
}
