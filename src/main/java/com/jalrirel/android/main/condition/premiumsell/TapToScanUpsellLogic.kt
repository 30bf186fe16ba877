/*
 * Decides whether to show a premium upsell popup and records when it was shown. Impl subscribes to
 * the message bus when it is built and stores the time of each completed pull in
 * PersistenceService. shouldShowPopup later reads that time and the last popup time back from the
 * same store. A true result stores the current instant, which suppresses the popup for about the
 * next 91 days. close disposes the bus subscription, and pull times stop being recorded after
 * that.
 */
package com.jalrirel.android.main.condition.premiumsell

import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.jalrirel.android.extensions.isInThePast
import com.jalrirel.android.features.FeaturesRepository
import com.jalrirel.android.messagebus.MessageBus
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.pulleventapi.models.PullCompleted
import com.jalrirel.android.serialization.persistance.PersistenceService
import java.lang.AutoCloseable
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
        private val persistenceService: PersistenceService,
        private val featuresRepository: FeaturesRepository,
    ) : TapToScanUpsellLogic, AutoCloseable {

        private val disposeBag = CompositeDisposable()

        init {
            // Remember the time of every completed pull
            messageBus
                .allMessages
                .ofType(PullCompleted::class.java)
                .subscribe { setLastPullTime(it.pullEvent.pullTime) }
                .addTo(disposeBag)
        }

        /**
         * Every condition must hold: premium is on in the cached features, no popup was shown in
         * the last 91 days, the user has no subscriptions, and a stored pull passes the date
         * check. The && chain stops at the first false. For example, premium on, last popup 100
         * days ago, NoSubscriptions and a pull yesterday gives true.
         */
        override suspend fun shouldShowPopup(premiumStatus: UserPremiumStatus): Boolean {
            val premiumFeatureAllowed = featuresRepository.cachedFeatures.isPremiumOn
            val shouldShow = premiumFeatureAllowed &&
                !getWasPopupShownRecently(persistenceService) &&
                premiumStatus is UserPremiumStatus.NoSubscriptions &&
                hasPullFromBeforeToday()
            // A positive answer counts as a shown popup, so a second call made right after returns
            // false.
            if (shouldShow) {
                setPopupShownInstant(persistenceService, Instant.now())
            }
            return shouldShow
        }

        private val lastPullTime: Instant?
            get() = persistenceService.getSingle(LAST_PULL_TIME_INSTANT_KEY, Instant::class.java)

        private fun getPopupShownInstant(
            persistenceService: PersistenceService
        ): Instant? = persistenceService.getSingle(POPUP_SHOWN_INSTANT_KEY, Instant::class.java)

        private fun getWasPopupShownRecently(
            persistenceService: PersistenceService
        ): Boolean {
            val popupShownInstant = getPopupShownInstant(persistenceService)
            // If no popup was ever stored, the instant is null and that counts as not shown
            // recently.
            return popupShownInstant
                ?.wasInLastThreeMonths()
                ?: false
        }

        /**
         * Returns false when no pull was ever recorded. Otherwise it converts the pull instant to
         * a date in the system default zone and passes that date to isInThePast.
         */
        private fun hasPullFromBeforeToday(): Boolean {
            val lastPullTime = lastPullTime
                ?: return false

            return lastPullTime
                .toLocalDate()
                ?.isInThePast() ?: false
        }

        /**
         * A null pull time is ignored, so the previously stored value stays.
         */
        private fun setLastPullTime(newLastPullTime: Instant?) {
            newLastPullTime
                ?.let { persistenceService.setSingle(LAST_PULL_TIME_INSTANT_KEY, it, Instant::class.java) }
        }

        private fun setPopupShownInstant(
            persistenceService: PersistenceService,
            newPopupShownInstant: Instant?,
        ) {
            newPopupShownInstant?.let {
                persistenceService.setSingle(POPUP_SHOWN_INSTANT_KEY, it, Instant::class.java)
            }
        }

        private fun Instant.toLocalDate(): LocalDate? =
            LocalDateTime
                .ofInstant(this, ZoneId.systemDefault())
                .toLocalDate()

        /**
         * The window is 91 days, counted back from the current moment on each call.
         */
        private fun Instant.wasInLastThreeMonths(): Boolean =
            this.isAfter(ZonedDateTime.now().minusDays(91).toInstant())

        /**
         * This stops the subscription made in init. shouldShowPopup keeps working afterwards from
         * the stored values.
         */
        override fun close() {
            disposeBag.dispose()
        }

        companion object {
            private const val LAST_PULL_TIME_INSTANT_KEY = "LAST_PULL_TIME_INSTANT_KEY"
            private const val POPUP_SHOWN_INSTANT_KEY = "POPUP_SHOWN_INSTANT_KEY"
        }
    }
}
