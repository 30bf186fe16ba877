/*
 * Loads repair estimates for the configured pull and exposes the outcome as one of three states:
 * no pull, a list of fixes, or a load error. A load starts on construction, on reload() and
 * whenever a zip-updated message arrives on the message bus. Each load reads the entered zip, or
 * one taken from the phone, before querying the repo. Overlapping loads are settled by a
 * generation counter, so only the most recently started load may publish a repo result.
 */
package com.jalrirel.android.repairs.confirmedfix.internal

import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.Stateful
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.messagebus.MessageBus
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.repairs.RepairEstimate
import com.jalrirel.android.repairs.RepairEstimateRepo
import com.jalrirel.android.repairs.ZipUpdateView
import com.jalrirel.android.repairs.confirmedfix.ConfirmedFixConfig
import com.jalrirel.android.repairs.enteredZipOrTryFromPhone
import com.jalrirel.android.zipcode.ZipCodeUtil
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.atomic.AtomicInteger

internal interface ConfirmedFixViewModel : Stateful<ConfirmedFixViewModel.State> {

    sealed class State {
        object NoPull : State()
        data class WithFixes(val fixes: List<RepairEstimate>) : State()
        object ErrorLoadingFixes : State()
    }

    fun reload()

    class Impl(messageBus: MessageBus,
               private val config: ConfirmedFixConfig,
               private val repo: RepairEstimateRepo,
               private val zipCodeUtil: ZipCodeUtil,
               private val persistence: PersistenceService
    ) :
            LegacyViewModel(),
            ConfirmedFixViewModel,
            StatefulViewModel<State> by StatefulViewModel() {

        // Any Unsuccessful response becomes ErrorLoadingFixes and its details are dropped. Success
        // passes its payload through, so an empty payload gives WithFixes with an empty list
        // rather than NoPull.
        private fun toStateForRepoResponse(response: RepairEstimateRepo.RepoResponse<List<RepairEstimate>>) =
                when (response) {
                    is RepairEstimateRepo.RepoResponse.Unsuccessful -> State.ErrorLoadingFixes
                    is RepairEstimateRepo.RepoResponse.Success -> State.WithFixes(response.payload)
                }

        // The value is read from config on every load, so a pull id that appears after
        // construction is picked up by the next reload.
        private val pullId: Int?
            get() = config.pullId

        // Counts loads, so a response is applied only if no later load has started.
        private val loadGeneration = AtomicInteger()

        private fun attemptLoadRepairs() {
            // The generation is taken before launching. For example, load 1 then load 2 get
            // generations 1 and 2; if load 1's response arrives after load 2 started, 1 differs
            // from 2 and that response is discarded.
            val generation = loadGeneration.incrementAndGet()
            launch {
                val pullId = pullId
                    ?: run {
                        setState(State.NoPull)
                        return@launch
                    }

                val zip = persistence.enteredZipOrTryFromPhone(zipCodeUtil)
                val request = RepairEstimateRepo.RepairsForPullRequest(pullId, zip)
                val response = repo.getRepairEstimatesForPull(request)
                if (generation == loadGeneration.get()) {
                    setState(toStateForRepoResponse(response))
                }
            }
        }

        override fun reload() {
            attemptLoadRepairs()
        }

        init {
            attemptLoadRepairs()
            // Refetch estimates whenever the zip code is changed in the UI
            messageBus.allMessages
                .ofType(ZipUpdateView.ZipUpdatedInUiMessage::class.java)
                .subscribe {
                    reload()
                }
                .addTo(compositeDisposable)
        }
    }
}
