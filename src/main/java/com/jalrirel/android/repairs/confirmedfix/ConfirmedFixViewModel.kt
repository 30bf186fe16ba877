/*
 * Loads confirmed fixes for the configured vehicle through the repository and publishes the
 * outcome as State. A load starts when the view model is built, on every zip-updated message from
 * the bus, and on each reload call. Every load takes a new number from latestLoad, and only the
 * newest load may set state when its response arrives, so a slow older response cannot overwrite a
 * newer one. A successful response becomes WithFixes, while a network error and no data both
 * become ErrorLoadingFixes.
 */
package com.jalrirel.android.repairs.confirmedfix

import com.jalrirel.android.framework.viewmodel.Stateful
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.messagebus.MessageBus
import com.jalrirel.android.repairs.ZipUpdateView
import com.jalrirel.android.repairs.confirmedfix.repo.ConfirmedFixRepository
import com.jalrirel.android.vehicle.SelectedVehicle
import java.util.concurrent.atomic.AtomicInteger

internal interface ConfirmedFixViewModel : Stateful<ConfirmedFixViewModel.State> {
    fun reload()

    sealed class State {
        class WithFixes(val vehicleId: Int,
                        val fixes: List<ConfirmedFix>,
                        val source: ConfirmedFixRepository.ConfirmedFixResponse.Source)
            : State() {

            /**
             * Two WithFixes states are equal only when vehicle id, fix list and source all match;
             * hashCode below combines the same three fields so equal states hash alike.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is WithFixes) return false

                if (vehicleId != other.vehicleId) return false
                if (fixes != other.fixes) return false
                if (source != other.source) return false

                return true
            }

            override fun hashCode(): Int {
                var result = vehicleId
                result = 31 * result + fixes.hashCode()
                result = 31 * result + source.hashCode()
                return result
            }

            override fun toString(): String {
                return "WithFixes(vehicleId=$vehicleId, fixes=$fixes, source=$source)"
            }
        }

        object ErrorLoadingFixes : State()
    }

    class Impl(messageBus: MessageBus,
               private val config: ConfirmedFixConfig,
               private val confirmedFixRepository: ConfirmedFixRepository)
        : ViewModel(),
            ConfirmedFixViewModel,
            StatefulViewModel<ConfirmedFixViewModel.State> by StatefulViewModel() {

        /**
         * Both getters read config on every access instead of capturing values once, so each load
         * asks with what config holds at that moment.
         */
        private val pullId: Int?
            get() = config.pullId
        private val vehicleKeys: SelectedVehicle.VehicleKeys
            get() = config.vehicleKeys

        // Identifies the most recently started load; only that load may set state.
        private val latestLoad = AtomicInteger(0)

        init {
            // The first load starts here, before the zip subscription exists.
            attemptLoadRepairs()

            // Fixes depend on the zip code, so reload whenever it changes
            val disposable = messageBus.allMessages
                    .ofType(ZipUpdateView.ZipUpdatedInUiMessage::class.java)
                    .subscribe { reload() }
            processTracker.addDisposable(disposable)
        }

        private fun attemptLoadRepairs() {
            // Example: load A takes 1, then a zip change starts load B, which takes 2; when A
            // returns, 1 != 2, so its response is dropped and only B's sets state.
            val load = latestLoad.incrementAndGet()
            launch {
                val response = confirmedFixRepository.getFixes(vehicleKeys, pullId)
                if (load == latestLoad.get()) {
                    setState(response.toState())
                }
            }
        }

        /**
         * The vehicle id for WithFixes comes from config, not from the response.
         */
        private fun ConfirmedFixRepository.ConfirmedFixResponse.toState(): State {
            return when (this) {
                is ConfirmedFixRepository.ConfirmedFixResponse.Success ->
                    State.WithFixes(
                            vehicleId = config.vehicleKeys.vehicleId,
                            fixes = fixes,
                            source = source)
                ConfirmedFixRepository.ConfirmedFixResponse.NetworkError,
                ConfirmedFixRepository.ConfirmedFixResponse.NoData ->
                    State.ErrorLoadingFixes
            }

        }

        /**
         * Starts a fresh load that supersedes any load still in flight.
         */
        override fun reload() {
            attemptLoadRepairs()
        }
    }
}
