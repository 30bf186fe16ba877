package com.jalrirel.android.mainactivity

import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.main.condition.TapToScanUpsellLogic
import com.jalrirel.android.messagebus.MessageBus
import com.jalrirel.android.pulleventapi.PullCompletedMessage
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import java.time.Instant

/**
 * The rule behind the sell page before a tap-to-scan (bound by the scan page's module): a
 * non-subscriber in the US who scanned before today sees it, and then not again for three months;
 * nobody sees it before a first scan.
 */
@RunWith(RobolectricTestRunner::class)
class TapToScanUpsellTest {
    private val di = (RuntimeEnvironment.getApplication() as DIAware).di

    private fun pull(at: Instant) = PullEvent(1, at, false, null, false, null, emptyList(), null, null, null, null, null, null, null)

    @Test
    fun theSellPageComesOnceAfterAScanBeforeToday() = runBlocking {
        val logic = TapToScanUpsellLogic.Impl(di.direct.instance(), RuntimeEnvironment.getApplication(), di.direct.instance())
        assertEquals(false, logic.shouldShowPopup(UserPremiumStatus.NoSubscriptions))

        di.direct.instance<MessageBus>().post(PullCompletedMessage(pull(Instant.now().minus(Duration.ofDays(2)))))
        assertEquals(listOf(true, false), List(2) { logic.shouldShowPopup(UserPremiumStatus.NoSubscriptions) })
    }
}
