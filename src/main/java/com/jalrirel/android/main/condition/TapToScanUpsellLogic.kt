/*
 * Decides whether a tap on scan should first show a premium upsell popup, and remembers when the
 * last data pull finished and when the popup was last shown. Impl subscribes to the message bus as
 * soon as it is built and writes each completed pull's time to persistence. shouldShowPopup reads
 * that pull time and the stored popup instant back, and stores the current instant whenever it
 * answers true. Calling close ends the subscription, after which pull times are no longer
 * recorded.
 */
package com.jalrirel.android.main.condition

import java.lang.AutoCloseable

import android.content.Context

import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.extensions.isCanada
import com.jalrirel.android.extensions.isInThePast
import com.jalrirel.android.extensions.isUs
import com.jalrirel.android.extensions.locale
import com.jalrirel.android.messagebus.MessageBus
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.pulleventapi.PullCompletedMessage

import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import io.reactivex.rxjava3.kotlin.addTo

interface TapToScanUpsellLogic {
    suspend fun shouldShowPopup(premiumStatus: UserPremiumStatus): Boolean

    class Impl(
        messageBus: MessageBus,
        private val applicationContext: Context,
        private val persistenceService: PersistenceService,
    ) : TapToScanUpsellLogic, AutoCloseable {

        private val disposeBag = CompositeDisposable()

        /**
         * The subscription is live from construction until close; a message with a null pull time
         * is ignored, so the previously stored time is kept.
         */
        init {
            messageBus.allMessages
                .ofType(PullCompletedMessage::class.java)
                .subscribe { completed ->
                    setLastPullTime(completed.pullEvent.pullTime)
                }
                .addTo(disposeBag)
        }

        override suspend fun shouldShowPopup(premiumStatus: UserPremiumStatus): Boolean {
            // && stops at the first false check, so the persistence reads only happen once the
            // locale check has passed.
            val shouldShow =
                isUserInPremiumCountry(applicationContext) &&
                !getWasPopupShownRecently(persistenceService) &&
                premiumStatus is UserPremiumStatus.NoSubscriptions &&
                hasPullFromBeforeToday()

            // Storing now means a second call within 91 days gets false from
            // getWasPopupShownRecently, so the popup shows at most once per window.
            if (shouldShow) {
                setPopupShownInstant(persistenceService, Instant.now())
            }
            return shouldShow
        }

        private fun getLastPullTime() = persistenceService.getSingle(LAST_PULL_TIME_INSTANT_KEY, Instant::class.java)

        private fun getPopupShownInstant(persistenceService: PersistenceService) = persistenceService.getSingle(POPUP_SHOWN_INSTANT_KEY, Instant::class.java)

        /**
         * With no stored instant this yields false, so a user who has never seen the popup is not
         * held back by this check.
         */
        private fun getWasPopupShownRecently(persistenceService: PersistenceService): Boolean {
            return getPopupShownInstant(persistenceService)
                ?.let { wasInLastThreeMonths(it) }
                ?: false
        }

        /**
         * False when no pull time has been stored; otherwise the instant is turned into a date in
         * the device's default zone before isInThePast is applied.
         */
        private fun hasPullFromBeforeToday() = getLastPullTime()?.toLocalDate()?.isInThePast == true

        private fun isUserInPremiumCountry(context: Context) = context.locale.isUs() || context.locale.isCanada()

        private fun setLastPullTime(pullTime: Instant?) {
            if (pullTime != null) persistenceService.setSingle(
                LAST_PULL_TIME_INSTANT_KEY,
                pullTime,
                Instant::class.java
            )
        }

        private fun setPopupShownInstant(persistenceService: PersistenceService, pullTime: Instant?) {
            if (pullTime != null) persistenceService.setSingle(
                POPUP_SHOWN_INSTANT_KEY,
                pullTime,
                Instant::class.java
            )
        }

        private fun Instant.toLocalDate() = LocalDateTime.ofInstant(this, ZoneId.systemDefault()).toLocalDate()

        /**
         * Example: a popup shown 90 days ago is after the 91-day lookback, so this returns true
         * and the popup is suppressed; one shown 92 days ago returns false.
         */
        private fun wasInLastThreeMonths(lastShowDate: Instant): Boolean {
            // Three months are counted as 91 days
            val lookbackDate = ZonedDateTime
                .now()
                .minusDays(91L)
                .toInstant()
            return lastShowDate.isAfter(lookbackDate)
        }

        /**
         * After this, completed pulls stop updating LAST_PULL_TIME_INSTANT_KEY, so
         * hasPullFromBeforeToday relies on the last value stored.
         */
        override fun close() {
            disposeBag.dispose()
        }

        companion object {
            private const val POPUP_SHOWN_INSTANT_KEY = "POPUP_SHOWN_INSTANT_KEY"
            private const val LAST_PULL_TIME_INSTANT_KEY = "LAST_PULL_TIME_INSTANT_KEY"
        }
    }
}
