/*
 * Drives a step-by-step vehicle attribute picker: given partly filled VinDetails, it finds the
 * first missing field, fetches the choices for that field from an AAIA or legacy repository, and
 * publishes the result as a State through LiveData. Impl starts in Loading and loads the next
 * state for the initial details at once. Each user pick is merged into the details by
 * VinDetailsUpdateUtil.getUpdatedVinDetails and then passed back through loadNextState, so the
 * flow repeats until a complete or error state is reached. Impl keeps no details of its own; the
 * details travel inside each State, and the caller hands them back on every call.
 */
package com.jalrirel.android.vehicleui.vindetailsselect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.framework.Response
import com.jalrirel.android.vindetailsapi.AAIARepository
import com.jalrirel.android.vindetailsapi.LegacyRepository
import com.jalrirel.android.vindetailsapi.VehicleAttribute
import com.jalrirel.android.vindetailsapi.VinDetails
import com.squareup.moshi.JsonClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * Contract between the picker screen and its logic: the screen observes stateLiveData and answers
 * each State with one of the three calls, passing back the currentDetails carried by that State.
 */
interface VinDetailsSelectViewModel {

    val stateLiveData: LiveData<State>

    /**
     * Merges the chosen attribute into currentDetails and loads whatever should be asked next.
     */
    fun attributeSelected(attribute: VehicleAttribute, currentDetails: VinDetails)

    /**
     * Reruns the load for the same details, typically after NetworkErrorLoadingAttributes.
     */
    fun retryAttributesLoad(currentDetails: VinDetails )

    /**
     * Ends the flow with the details as they are, leaving the remaining fields unset.
     */
    fun dontKnowSelected(currentDetails: VinDetails)

    /**
     * Every State except Loading carries the details it was computed from, so the screen can pass
     * them back on the next call.
     */
    sealed class State {

        @JsonClass(generateAdapter = true)
        data class VinDetailsUpdateComplete(
            val vinDetails: VinDetails
        ) : State()

        // attributes is never empty here; empty results become NoDataForRequiredField or
        // VinDetailsUpdateComplete instead.
        @JsonClass(generateAdapter = true)
        data class SelectingAttribute(
            val attributes: List<VehicleAttribute>,
            val currentDetails: VinDetails
        ) : State()

        @JsonClass(generateAdapter = true)
        data class NetworkErrorLoadingAttributes(
            val currentDetails: VinDetails
        ) : State()

        // Emitted when the repository succeeded but returned no choices for a field the flow
        // cannot skip (years, makes or models).
        @JsonClass(generateAdapter = true)
        data class NoDataForRequiredField(
            val currentDetails: VinDetails
        ) : State()

        // Initial value of the LiveData, shown until the first load finishes.
        object Loading : State()
    }

    /**
     * Coroutines run in viewModelScope on the given dispatcher, so they are cancelled when the
     * ViewModel is cleared.
     */
    class Impl(
        private val dispatcher: CoroutineDispatcher,
        private val initialVinDetails: VinDetails,
        private val vinDetailsUpdateUtil: VinDetailsUpdateUtil,
    ) : ViewModel(), VinDetailsSelectViewModel {

        /**
         * Holds the latest State; it is the only mutable state in Impl.
         */
        private val liveData = MutableLiveData<State>(State.Loading)

        init {
            // Starts the first load as soon as the ViewModel is created, so observers see Loading
            // and then the first real state.
            viewModelScope.launch(dispatcher) {
                setState(toNextState(initialVinDetails))
            }
        }

        override fun attributeSelected(attribute: VehicleAttribute, currentDetails: VinDetails) {
            // The merge runs synchronously on the caller's thread; only the repository load is
            // launched. It can throw if the attribute type does not match the details variant.
            val updatedDetails = vinDetailsUpdateUtil.getUpdatedVinDetails(attribute, currentDetails)

            // Nothing cancels an earlier launch, so if two loads overlap, whichever finishes last
            // sets the state.
            viewModelScope.launch(dispatcher) {
                setState(toNextState(updatedDetails))
            }
        }

        override fun dontKnowSelected(currentDetails: VinDetails) {
            // No load is needed, so the state is set directly without a coroutine.
            setState(State.VinDetailsUpdateComplete(currentDetails))
        }

        override fun retryAttributesLoad(currentDetails: VinDetails) {
            viewModelScope.launch(dispatcher) {
                setState(toNextState(currentDetails))
            }
        }

        private fun setState(state: State) {
            // Assigns LiveData.value, which notifies observers synchronously on the thread that
            // sets it.
            liveData.value = state
        }

        private suspend fun toNextState(vinDetails: VinDetails): State {
            return vinDetailsUpdateUtil.loadNextState(vinDetails)
        }

        override val stateLiveData: LiveData<State>
            get() = liveData
    }

    /**
     * Separates the pure field merge from the suspend repository lookups so Impl can delegate
     * both.
     */
    interface VinDetailsUpdateUtil {
        fun getUpdatedVinDetails(
            selection: VehicleAttribute,
            currentDetails: VinDetails
        ): VinDetails

        suspend fun loadNextState(currentDetails: VinDetails): State

        class Impl(
            private val aaia: AAIARepository,
            private val legacy: LegacyRepository,
        ) : VinDetailsUpdateUtil {

            /**
             * Sets exactly one field, chosen by the attribute type, and keeps the rest; the cast
             * throws ClassCastException if, for example, a LEGACY_MAKE attribute is applied to
             * AAIA details.
             */
            override fun getUpdatedVinDetails(
                selection: VehicleAttribute,
                currentDetails: VinDetails
            ): VinDetails {
                // Used as an expression over the enum, so it lists every AttributeType; adding a
                // type requires a new branch here.
                return when (selection.type) {
                    VehicleAttribute.AttributeType.AAIA_YEAR -> {
                        (currentDetails as VinDetails.AAIA).copy(year = selection.id)
                    }
                    VehicleAttribute.AttributeType.AAIA_MAKE -> {
                        (currentDetails as VinDetails.AAIA).copy(makeId = selection.id)
                    }
                    VehicleAttribute.AttributeType.AAIA_MODEL -> {
                        (currentDetails as VinDetails.AAIA).copy(modelId = selection.id)
                    }
                    VehicleAttribute.AttributeType.AAIA_SUBMODEL -> {
                        (currentDetails as VinDetails.AAIA).copy(submodelId = selection.id)
                    }
                    VehicleAttribute.AttributeType.AAIA_ENGINE -> {
                        (currentDetails as VinDetails.AAIA).copy(engineId = selection.id)
                    }
                    VehicleAttribute.AttributeType.LEGACY_YEAR -> {
                        (currentDetails as VinDetails.Legacy).copy(year = selection.id)
                    }
                    VehicleAttribute.AttributeType.LEGACY_MAKE -> {
                        (currentDetails as VinDetails.Legacy).copy(makeId = selection.id)
                    }
                    VehicleAttribute.AttributeType.LEGACY_MODEL -> {
                        (currentDetails as VinDetails.Legacy).copy(modelId = selection.id)
                    }
                    VehicleAttribute.AttributeType.LEGACY_STYLE -> {
                        (currentDetails as VinDetails.Legacy).copy(styleId = selection.id)
                    }
                }
            }
            /**
             * Dispatches on the sealed VinDetails variant; each variant has its own field order
             * and repository.
             */
            override suspend fun loadNextState(currentDetails: VinDetails): State {
                return when(currentDetails) {
                    is VinDetails.AAIA -> attemptLoadNextSelectionStateAAIA(currentDetails)
                    is VinDetails.Legacy -> attemptLoadNextSelectionStateLegacy(currentDetails)
                }
            }

            /**
             * AAIA fields are filled in the order year, make, model, submodel, engine.
             */
            private suspend fun attemptLoadNextSelectionStateAAIA(
                details: VinDetails.AAIA
            ): State {
                // Fully filled details end the flow without any network call.
                if (details.isAnyInfoMissing.not()) {
                    return State.VinDetailsUpdateComplete(
                        vinDetails = details,
                    )
                }
                // Branches go from the longest filled prefix to the shortest, so the first match
                // names the next field to ask. Example: year and make set, model null → the third
                // branch loads models. If year is null, years are loaded even when later fields
                // are set.
                return when {
                    details.run { year != null && makeId != null && modelId != null && submodelId != null } -> {
                        loadAAIAEnginesState(aaia, details)
                    }
                    details.run { year != null && makeId != null && modelId != null } -> {
                        loadAAIASubmodelsState(aaia, details)
                    }
                    details.run { year != null && makeId != null } -> {
                        loadAAIAModelsState(aaia, details)
                    }
                    details.year != null -> {
                        loadAAIAMakesState(aaia, details)
                    }
                    else -> {
                        loadAAIAYearsState(aaia, details)
                    }
                }
            }

            private suspend fun loadAAIAMakesState(
                repository: AAIARepository,
                details: VinDetails.AAIA
            ): State {
                // Years are required here because the makes list depends on the chosen year.
                val response = repository.getMakes(
                    year = details.requireYear(),
                )

                // A failed call keeps the same details so retryAttributesLoad can repeat the
                // request.
                return when (response) {
                    is Response.Error -> State.NetworkErrorLoadingAttributes(details)
                    is Response.Success -> when {
                        response.value.isEmpty() -> State.NoDataForRequiredField(details)
                        else -> State.SelectingAttribute(response.value, details)
                    }
                }
            }

            private suspend fun loadAAIAYearsState(
                repository: AAIARepository,
                details: VinDetails.AAIA
            ): State {
                val response = repository.getYears()

                return when (response) {
                    is Response.Error -> State.NetworkErrorLoadingAttributes(details)
                    is Response.Success -> when {
                        response.value.isEmpty() -> State.NoDataForRequiredField(details)
                        else -> State.SelectingAttribute(response.value, details)
                    }
                }
            }

            /**
             * Engine is the last AAIA field, so its lookup needs all four earlier ids.
             */
            private suspend fun loadAAIAEnginesState(
                repository: AAIARepository,
                details: VinDetails.AAIA
            ): State {
                val response = repository.getEngines(
                    year = details.requireYear(),
                    makeId = details.requireMakeId(),
                    modelId = details.requireModelId(),
                    submodelId = details.requireSubmodelId()
                )

                return when (response) {
                    is Response.Error -> State.NetworkErrorLoadingAttributes(
                        currentDetails = details
                    )
                    is Response.Success -> when {
                        // No engines listed means there is nothing more to pick, so the details
                        // are treated as complete rather than as missing data.
                        response.value.isEmpty() -> State.VinDetailsUpdateComplete(details)
                        else -> State.SelectingAttribute(response.value, details)
                    }
                }
            }

            private suspend fun loadAAIASubmodelsState(
                repository: AAIARepository,
                details: VinDetails.AAIA
            ): State {
                val response = repository.getSubmodels(
                    year = details.requireYear(),
                    makeId = details.requireMakeId(),
                    modelId = details.requireModelId()
                )

                return when (response) {
                    is Response.Error -> State.NetworkErrorLoadingAttributes(details)
                    is Response.Success -> when {
                        // As with engines, an empty submodel list is skipped and ends the flow
                        // instead of reporting NoDataForRequiredField.
                        response.value.isEmpty() -> State.VinDetailsUpdateComplete(details)
                        else -> State.SelectingAttribute(response.value, details)
                    }
                }
            }

            private suspend fun loadAAIAModelsState(
                repository: AAIARepository,
                details: VinDetails.AAIA
            ): State {
                val response = repository.getModels(
                    year = details.requireYear(),
                    makeId = details.requireMakeId(),
                )

                return when (response) {
                    is Response.Error -> State.NetworkErrorLoadingAttributes(details)
                    is Response.Success -> when {
                        // An empty models list stops the flow, since later lookups need a model
                        // id.
                        response.value.isEmpty() -> State.NoDataForRequiredField(details)
                        else -> State.SelectingAttribute(response.value, details)
                    }
                }
            }

            /**
             * Legacy fields are filled in a different order than AAIA: make, model, year, then
             * style.
             */
            private suspend fun attemptLoadNextSelectionStateLegacy(
                details: VinDetails.Legacy
            ): State {
                if (details.isAnyInfoMissing.not()) {
                    return State.VinDetailsUpdateComplete(
                        vinDetails = details,
                    )
                }
                return when {
                    // With make, model and year all set, only the style is left to ask for.
                    // Example: make and model set, year null → the next branch loads years.
                    details.run { makeId != null && modelId != null && year != null } -> {
                        loadLegacyStyleState(legacy, details)
                    }
                    details.run { makeId != null && modelId != null } -> {
                        loadLegacyYearsState(legacy, details)
                    }
                    details.makeId != null -> {
                        loadLegacyModelsState(legacy, details)
                    }
                    else -> {
                        loadLegacyMakesState(legacy, details)
                    }
                }
            }

            private suspend fun loadLegacyMakesState(
                repository: LegacyRepository,
                details: VinDetails.Legacy
            ): State {
                // Makes are the first legacy field, so this lookup takes no arguments.
                val response = repository.getMakes()

                return when (response) {
                    is Response.Error -> State.NetworkErrorLoadingAttributes(details)
                    is Response.Success -> when {
                        response.value.isEmpty() -> State.NoDataForRequiredField(details)
                        else -> State.SelectingAttribute(response.value, details)
                    }
                }
            }

            private suspend fun loadLegacyYearsState(
                repository: LegacyRepository,
                details: VinDetails.Legacy
            ): State {
                // In legacy data the year list depends on the chosen make and model, the reverse
                // of the AAIA order.
                val response = repository.getYears(
                    makeId = details.requireMakeId(),
                    modelId = details.requireModelId(),
                )

                return when (response) {
                    is Response.Error -> State.NetworkErrorLoadingAttributes(details)
                    is Response.Success -> when {
                        response.value.isEmpty() -> State.NoDataForRequiredField(details)
                        else -> State.SelectingAttribute(response.value, details)
                    }
                }
            }

            private suspend fun loadLegacyModelsState(
                repository: LegacyRepository,
                details: VinDetails.Legacy
            ): State {
                val response = repository.getModels(
                    makeId = details.requireMakeId()
                )

                return when (response) {
                    is Response.Error -> State.NetworkErrorLoadingAttributes(details)
                    is Response.Success -> when {
                        response.value.isEmpty() -> State.NoDataForRequiredField(details)
                        else -> State.SelectingAttribute(response.value, details)
                    }
                }
            }

            private suspend fun loadLegacyStyleState(
                repository: LegacyRepository,
                details: VinDetails.Legacy
            ): State {
                // Arguments are positional in the order make, model, year.
                val response = repository.getStyles(
                    details.requireMakeId(),
                    details.requireModelId(),
                    details.requireYear()
                )

                return when (response) {
                    is Response.Error -> State.NetworkErrorLoadingAttributes(details)
                    is Response.Success -> when {
                        // An empty style list ends the flow with the details as they are, like
                        // engines and submodels in AAIA.
                        response.value.isEmpty() -> State.VinDetailsUpdateComplete(details)
                        else -> State.SelectingAttribute(response.value, details)
                    }
                }
            }

            /**
             * These helpers turn a null id into IllegalStateException; the when branches above
             * only call a loader once the fields it reads are known to be non-null.
             */
            private fun VinDetails.AAIA.requireYear() =
                year ?: throw IllegalStateException("No make ID")

            private fun VinDetails.AAIA.requireMakeId() =
                makeId ?: throw IllegalStateException("No make ID")

            private fun VinDetails.AAIA.requireModelId() =
                modelId ?: throw IllegalStateException("No make ID")

            private fun VinDetails.AAIA.requireSubmodelId() =
                submodelId ?: throw IllegalStateException("No make ID")

            private fun VinDetails.Legacy.requireYear() =
                year ?: throw IllegalStateException("No make ID")

            private fun VinDetails.Legacy.requireMakeId() =
                makeId ?: throw IllegalStateException("No make ID")

            private fun VinDetails.Legacy.requireModelId() =
                modelId ?: throw IllegalStateException("No make ID")
        }
    }

}
