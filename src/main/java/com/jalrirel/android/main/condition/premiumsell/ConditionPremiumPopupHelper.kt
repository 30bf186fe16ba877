/*
 * Decides whether to show a premium upsell popup and records when it was shown. Each PullCompleted
 * message on the bus stores its pull time in persistence. shouldShowPopup needs four things at
 * once: the premium feature is on, no popup in the last 91 days, no subscriptions, and a stored
 * pull from an earlier day. A true result also stores the current instant, which starts a new
 * 91-day cooldown. close() ends the bus subscription.
 */
package com.jalrirel.android.main.condition.premiumsell

import com.jalrirel.android.extensions.isInThePast
import com.jalrirel.android.features.FeaturesRepository
import com.jalrirel.android.framework.ProcessTracker
import com.jalrirel.android.messagebus.MessageBus
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.pulleventapi.models.PullCompleted
import com.jalrirel.android.serialization.persistance.PersistenceService

import org.kodein.di.bindings.ScopeCloseable

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

interface ConditionPremiumPopupHelper {
    suspend fun shouldShowPopup(status: UserPremiumStatus): Boolean

    class Impl(
        messageBus: MessageBus,
        private val persistenceService: PersistenceService,
        private val featuresRepository: FeaturesRepository) :
        ConditionPremiumPopupHelper, ScopeCloseable {

        /**
         * Backed by persistence, so the value outlives this instance. The setter ignores null, so
         * a stored pull time is never cleared.
         */
        private var lastPullTime: Instant?
            get() = persistenceService.getSingle<Instant>(LAST_PULL_TIME_INSTANT_KEY, Instant::class.java)
            set(value) {
                value?.let {
                    persistenceService.setSingle(LAST_PULL_TIME_INSTANT_KEY, it, Instant::class.java)
                }
            }

        private val processTracker = ProcessTracker()

        /**
         * The subscription starts at construction and is held by processTracker so that close()
         * can stop it.
         */
        init {
            processTracker.addDisposable(
                messageBus.allMessages
                    .ofType(PullCompleted::class.java)
                    .subscribe { lastPullTime = it.pullEvent.pullTime })
        }

        private fun Instant.toLocalDate() =
            LocalDateTime.ofInstant(this, ZoneId.systemDefault()).toLocalDate()

        /**
         * The cutoff is 91 days before now. A popup shown 90 days ago counts as recent; one shown
         * 92 days ago does not.
         */
        private fun Instant.wasInLastThreeMonths() =
            this.isAfter(ZonedDateTime.now().minusDays(91).toInstant())

        override fun close() {
            processTracker.stop()
        }

        /**
         * Calling this is not a pure check: a true result writes the shown instant, so a second
         * call right after returns false.
         */
        override suspend fun shouldShowPopup(status: UserPremiumStatus): Boolean {
            val showPopup = featuresRepository.cachedFeatures.isPremiumOn &&
                    !wasPopupShownRecently &&
                    status is UserPremiumStatus.NoSubscriptions &&
                    this.hasPullFromBeforeToday()
            if (showPopup) {
                setPopupShownInstant(persistenceService, Instant.now())
            }
            return showPopup
        }

        private val wasPopupShownRecently: Boolean
            get() {
                val popupShownInstant = getPopupShownInstant(persistenceService)

                return if (popupShownInstant == null) {
                    false
                } else {
                    popupShownInstant.wasInLastThreeMonths()
                }
            }

        /**
         * False when no pull time has been stored. Otherwise it tests the pull's date, taken in
         * the system zone, with isInThePast.
         */
        private fun hasPullFromBeforeToday() =
            lastPullTime?.toLocalDate()?.isInThePast() == true

        private fun getPopupShownInstant(persistenceService: PersistenceService): Instant? {
            return persistenceService.getSingle<Instant>(POPUP_SHOWN_INSTANT_KEY, Instant::class.java)
        }

        private fun setPopupShownInstant(persistence: PersistenceService, instant: Instant?) {
            instant?.let {
                persistence.setSingle(POPUP_SHOWN_INSTANT_KEY, instant, Instant::class.java)
            }
        }

        companion object {
            private const val LAST_PULL_TIME_INSTANT_KEY = "LAST_PULL_TIME_INSTANT_KEY"
            private const val POPUP_SHOWN_INSTANT_KEY = "POPUP_SHOWN_INSTANT_KEY"
        }
    }
}
