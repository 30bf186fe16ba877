/*
 * Drives an appointment-booking screen for one shop and vehicle. On creation and on retry it loads
 * the shop and then its open slots, exposing Loading, NetworkError or a Scheduling form as state.
 * The form prefills first and last name from the session user's name and starts with an empty
 * phone number. Submitting switches to Loading, sends a request built from the form values and the
 * constructor's ids, and reports the outcome as an event; on failure the earlier form state is put
 * back. submit only works once a Scheduling state is current.
 */
package com.jalrirel.android.findmechanic.ui.schedule

import com.jalrirel.android.framework.viewmodel.Eventful
import com.jalrirel.android.framework.viewmodel.EventfulViewModel
import com.jalrirel.android.framework.viewmodel.Stateful
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.repairpalscheduling.CreateAppointmentRequest
import com.jalrirel.android.repairpalscheduling.RepairPalScheduleRepository
import com.jalrirel.android.repairpalscheduling.Shop
import com.jalrirel.android.session.Session
import com.jalrirel.android.user.User
import org.threeten.bp.ZonedDateTime

/**
 * Screens read State for what to show and Event for the outcome of each submit.
 */
interface ScheduleViewModel : Stateful<ScheduleViewModel.State>, Eventful<ScheduleViewModel.Event> {

    sealed class State {
        object Loading : State()
        object NetworkError : State()

        /**
         * The only state that carries loaded data; slots keep the repository's order, and
         * phoneNumber is always empty when built by attemptLoadInitialState.
         */
        data class Scheduling(
            val shop: Shop,
            val firstName: String,
            val lastName: String,
            val phoneNumber: String,
            val slots: List<ZonedDateTime>
        ) : State()
    }

    sealed class Event {
        object SuccessfullyScheduled : Event()
        object NetworkErrorWhileScheduling: Event()
        object RepairPalErrorWhileScheduling: Event()
    }

    fun submit(firstName: String, lastName: String, phoneNumber: String, scheduleTime: ZonedDateTime)
    fun retryLoad()

    /**
     * The shop and vehicle ids are fixed for the instance and go into every repository call and
     * appointment request.
     */
    class RepairPalImpl(
        private val session: Session,
        private val repairShopId: Int,
        private val repository: RepairPalScheduleRepository,
        private val vehicleId: Int
    ) :
        ViewModel(),
        ScheduleViewModel,
        StatefulViewModel<State> by StatefulViewModel(),
        EventfulViewModel<ScheduleViewModel.Event> by EventfulViewModel() {

        // Loading starts as soon as the instance is built, so observers see Loading first and then
        // NetworkError or Scheduling.
        init {
            launch {
                attemptLoadInitialState()
            }
        }

        // Takes the text before the first space: "first middle last" gives "first", and a null
        // name gives "".
        fun toFirstNameOrEmpty(user: User): String = user.name?.split(" ")?.firstOrNull() ?: ""

        // The last name is the final space-separated token, taken only when there are at least
        // two: "first middle last" gives "last", dropping the middle token, while "first" alone or
        // a null name gives "".
        fun toLastNameOrEmpty(user: User): String {
            return when (val names = user.name?.split(" ")) {
                null -> ""
                else -> when {
                    names.size > 1 -> names.last()
                    else -> ""
                }
            }
        }

        // The shop is fetched before the slots, and a failure of either call ends in NetworkError,
        // whatever its reason.
        suspend fun attemptLoadInitialState() {
            setState(State.Loading)

            val shop = when (val shopResult = repository.getShopById(
                shopId = repairShopId
            )) {
                is RepairPalScheduleRepository.RepoResponse.Success -> shopResult.payload
                is RepairPalScheduleRepository.RepoResponse.RepoError -> {
                    setState(State.NetworkError)
                    // Returning here skips the slot request, so NetworkError stays as the final
                    // state.
                    return
                }
            }

            val firstName = toFirstNameOrEmpty(session.user)
            val lastName = toLastNameOrEmpty(session.user)

            val result = repository.getAppointmentSlots(
                shopId = repairShopId,
                vehicleId = vehicleId
            )

            when (result) {
                is RepairPalScheduleRepository.RepoResponse.Success -> {
                    // Reached only when both the shop and the slot calls succeeded.
                    setState(
                        State.Scheduling(
                            shop = shop,
                            firstName = firstName,
                            lastName = lastName,
                            phoneNumber = "",
                            slots = result.payload
                        )
                    )
                }
                is RepairPalScheduleRepository.RepoResponse.RepoError -> {
                    setState(State.NetworkError)
                }
            }

        }

        // Reruns the whole load, including the shop fetch, so it recovers from a failure at either
        // step.
        override fun retryLoad() {
            launch {
                attemptLoadInitialState()
            }
        }

        fun getAppointmentRequest(
            firstName: String,
            lastName: String,
            phoneNumber: String,
            time: ZonedDateTime
        ): CreateAppointmentRequest {
            // Notes are always empty, and the chosen time is passed unchanged as the date.
            return CreateAppointmentRequest(
                shopId = repairShopId,
                vehicleId = vehicleId,
                date = time,
                phone = phoneNumber,
                firstName = firstName,
                lastName = lastName,
                notes = ""
            )
        }

        fun requireSchedulingState(): State.Scheduling {
            // The cast throws if the current state is Loading or NetworkError, so submit must only
            // be called while the form is shown.
            return currentState as State.Scheduling
        }

        override fun submit(firstName: String, lastName: String, phoneNumber: String, scheduleTime: ZonedDateTime) {
            // Captured before the switch to Loading so the failure path can restore the same shop,
            // names and slots.
            val state = requireSchedulingState()
            // Set before the coroutine starts, so the screen shows Loading at once.
            setState(State.Loading)
            launch {
                val request = getAppointmentRequest(
                    firstName = firstName,
                    lastName = lastName,
                    phoneNumber = phoneNumber,
                    time = scheduleTime
                )

                val repoResponse = repository.scheduleAppointment(
                    request = request
                )

                when (repoResponse) {
                    is RepairPalScheduleRepository.RepoResponse.Success -> {
                        // On success the state stays Loading; only this event tells the screen the
                        // booking went through.
                        emitEvent(Event.SuccessfullyScheduled)
                    }
                    is RepairPalScheduleRepository.RepoResponse.RepoError -> {
                        // NETWORK_ERROR and UNKNOWN_ERROR share one event, while RP_API_ISSUE and
                        // VEHICLE_NOT_SUPPORTED share the other.
                        when (repoResponse.reason) {
                            RepairPalScheduleRepository.RepoResponse.ErrorReason.NETWORK_ERROR,
                            RepairPalScheduleRepository.RepoResponse.ErrorReason.UNKNOWN_ERROR -> {
                                emitEvent(Event.NetworkErrorWhileScheduling)
                            }
                            RepairPalScheduleRepository.RepoResponse.ErrorReason.RP_API_ISSUE,
                            RepairPalScheduleRepository.RepoResponse.ErrorReason.VEHICLE_NOT_SUPPORTED -> {
                                emitEvent(Event.RepairPalErrorWhileScheduling)
                            }
                        }
                        // Restore the form so the user can try again
                        setState(state)
                    }
                }
            }
        }
    }
}
