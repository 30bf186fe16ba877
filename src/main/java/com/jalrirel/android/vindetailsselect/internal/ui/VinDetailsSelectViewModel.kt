/*
 * Runs a step-by-step vehicle attribute picker: from a partly filled VinDetails it finds the first
 * missing field, fetches the options for it from the matching repository, and publishes the result
 * as a State through LiveData. The view model Impl launches VinDetailsUpdateUtil.loadNextState on
 * its dispatcher at construction, after each selection and on retry. The util both chooses and
 * loads the next step and merges a picked attribute into a copied VinDetails. AAIA details are
 * filled in the order year, make, model, submodel, engine, and Legacy details in the order make,
 * model, year, style.
 */
package com.jalrirel.android.vindetailsselect.internal.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.framework.repository.Response
import com.jalrirel.android.vindetailsselect.VinDetails
import com.jalrirel.android.vindetailsselect.internal.api.AAIARepository
import com.jalrirel.android.vindetailsselect.internal.api.LegacyRepository
import com.jalrirel.android.vindetailsselect.internal.api.VehicleAttribute
import com.squareup.moshi.JsonClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

interface VinDetailsSelectViewModel {
    sealed class State {
        /**
         * Only the initial LiveData value; later loads do not switch back to it while a request
         * runs.
         */
        data object Loading : State()
        /**
         * Holds the options for the next missing field together with the details a pick from them
         * will be merged into.
         */
        @JsonClass(generateAdapter = true)
        data class SelectingAttribute(val attributes: List<VehicleAttribute>, val currentDetails: VinDetails) : State()
        /**
         * Reached when isAnyInfoMissing is false, when the engine, submodel or style list comes
         * back empty, or when the user chooses "don't know".
         */
        @JsonClass(generateAdapter = true)
        data class VinDetailsUpdateComplete(val vinDetails: VinDetails) : State()
        /**
         * Reached when the years, makes or models list (or the Legacy years list) is empty, so a
         * field the chain needs cannot be filled.
         */
        @JsonClass(generateAdapter = true)
        data class NoDataForRequiredField(val currentDetails: VinDetails) : State()
        /**
         * Produced for any Response.Error; retryAttributesLoad with these same details repeats the
         * same lookup.
         */
        @JsonClass(generateAdapter = true)
        data class NetworkErrorLoadingAttributes(val currentDetails: VinDetails) : State()
    }

    interface VinDetailsUpdateUtil {
        suspend fun loadNextState(details: VinDetails): State

        fun getUpdatedVinDetails(selection: VehicleAttribute, currentDetails: VinDetails): VinDetails

        /**
         * Holds both repositories, but each call only uses the one that matches the VinDetails
         * subtype it is given.
         */
        class Impl(
            private val aaia: AAIARepository,
            private val legacy: LegacyRepository,
        ) : VinDetailsUpdateUtil {
            /**
             * The when has no else branch, so it compiles only while AAIA and Legacy are the only
             * VinDetails subtypes.
             */
            override suspend fun loadNextState(details: VinDetails): State {
                return when (details) {
                    is VinDetails.AAIA -> attemptLoadNextSelectionStateAAIA(details)
                    is VinDetails.Legacy -> attemptLoadNextSelectionStateLegacy(details)
                }
            }

            /**
             * Completeness is checked first, then the longest filled prefix of year, make, model,
             * submodel picks the step. Each branch needs every earlier field, so a field set out
             * of order is ignored. For example, year=2015, makeId=7, modelId=null loads models for
             * 2015 and 7, but year=null with makeId=7 loads years again.
             */
            private suspend fun attemptLoadNextSelectionStateAAIA(aaia: VinDetails.AAIA): State {
                return if (!aaia.isAnyInfoMissing) {
                    State.VinDetailsUpdateComplete(aaia)
                } else if (aaia.year != null && aaia.makeId != null && aaia.modelId != null && aaia.submodelId != null) {
                    // this.aaia is the repository field; the bare aaia here is the parameter that
                    // shadows it.
                    loadAAIAEnginesState(this.aaia, aaia)
                } else if (aaia.year != null && aaia.makeId != null && aaia.modelId != null) {
                    loadAAIASubmodelsState(this.aaia, aaia)
                } else if (aaia.year != null && aaia.makeId != null) {
                    loadAAIAModelsState(this.aaia, aaia)
                } else if (aaia.year != null) {
                    loadAAIAMakesState(this.aaia, aaia)
                } else {
                    loadAAIAYearsState(this.aaia, aaia)
                }
            }

            /**
             * The Legacy chain works the same way with the order make, model, year, style. For
             * example, makeId and modelId set with year null loads years for that make and model.
             */
            private suspend fun attemptLoadNextSelectionStateLegacy(legacy: VinDetails.Legacy): State {
                return if (!legacy.isAnyInfoMissing) {
                    State.VinDetailsUpdateComplete(legacy)
                } else if (legacy.makeId != null && legacy.modelId != null && legacy.year != null) {
                    loadLegacyStyleState(this.legacy, legacy)
                } else if (legacy.makeId != null && legacy.modelId != null) {
                    loadLegacyYearsState(this.legacy, legacy)
                } else if (legacy.makeId != null) {
                    loadLegacyModelsState(this.legacy, legacy)
                } else {
                    loadLegacyMakesState(this.legacy, legacy)
                }
            }

            /**
             * An empty engine list ends the flow as complete rather than NoDataForRequiredField,
             * so the details can finish with engineId still null.
             */
            private suspend fun loadAAIAEnginesState(repository: AAIARepository, aaia: VinDetails.AAIA): State {
                return when (val engines = repository.getEngines(aaia.requireYear(), aaia.requireMakeId(), aaia.requireModelId(), aaia.requireSubmodelId())) {
                    is Response.Error -> State.NetworkErrorLoadingAttributes(aaia)
                    is Response.Success -> {
                        if (engines.value.isEmpty()) {
                            State.VinDetailsUpdateComplete(aaia)
                        } else {
                            State.SelectingAttribute(engines.value, aaia)
                        }
                    }
                }
            }

            /**
             * The require calls cannot throw here because attemptLoadNextSelectionStateAAIA only
             * routes to this method once year is non-null.
             */
            private suspend fun loadAAIAMakesState(repository: AAIARepository, aaia: VinDetails.AAIA): State {
                return when (val makes = repository.getMakes(aaia.requireYear())) {
                    is Response.Error -> State.NetworkErrorLoadingAttributes(aaia)
                    is Response.Success -> {
                        if (makes.value.isEmpty()) {
                            State.NoDataForRequiredField(aaia)
                        } else {
                            State.SelectingAttribute(makes.value, aaia)
                        }
                    }
                }
            }

            /**
             * Needs year and make, both checked by the caller; an empty result is treated as a
             * missing required field.
             */
            private suspend fun loadAAIAModelsState(repository: AAIARepository, aaia: VinDetails.AAIA): State {
                return when (val models = repository.getModels(aaia.requireYear(), aaia.requireMakeId())) {
                    is Response.Error -> State.NetworkErrorLoadingAttributes(aaia)
                    is Response.Success -> {
                        if (models.value.isEmpty()) {
                            State.NoDataForRequiredField(aaia)
                        } else {
                            State.SelectingAttribute(models.value, aaia)
                        }
                    }
                }
            }

            /**
             * As with engines, an empty submodel list completes the flow instead of reporting
             * missing data.
             */
            private suspend fun loadAAIASubmodelsState(repository: AAIARepository, aaia: VinDetails.AAIA): State {
                return when (val submodels = repository.getSubmodels(aaia.requireYear(), aaia.requireMakeId(), aaia.requireModelId())) {
                    is Response.Error -> State.NetworkErrorLoadingAttributes(aaia)
                    is Response.Success -> {
                        if (submodels.value.isEmpty()) {
                            State.VinDetailsUpdateComplete(aaia)
                        } else {
                            State.SelectingAttribute(submodels.value, aaia)
                        }
                    }
                }
            }

            /**
             * The first AAIA step takes no arguments; with no years, nothing further can be
             * chosen, so this reports NoDataForRequiredField.
             */
            private suspend fun loadAAIAYearsState(repository: AAIARepository, aaia: VinDetails.AAIA): State {
                return when (val years = repository.getYears()) {
                    is Response.Error -> State.NetworkErrorLoadingAttributes(aaia)
                    is Response.Success -> {
                        if (years.value.isEmpty()) {
                            State.NoDataForRequiredField(aaia)
                        } else {
                            State.SelectingAttribute(years.value, aaia)
                        }
                    }
                }
            }

            /**
             * The first Legacy step takes no arguments; an empty list leaves the chain stuck at
             * its first field.
             */
            private suspend fun loadLegacyMakesState(repository: LegacyRepository, legacy: VinDetails.Legacy): State {
                return when (val makes = repository.getMakes()) {
                    is Response.Error -> State.NetworkErrorLoadingAttributes(legacy)
                    is Response.Success -> {
                        if (makes.value.isEmpty()) {
                            State.NoDataForRequiredField(legacy)
                        } else {
                            State.SelectingAttribute(makes.value, legacy)
                        }
                    }
                }
            }

            /**
             * Called only once makeId is set; no models means the chain cannot reach year or
             * style.
             */
            private suspend fun loadLegacyModelsState(repository: LegacyRepository, legacy: VinDetails.Legacy): State {
                return when (val models = repository.getModels(legacy.requireMakeId())) {
                    is Response.Error -> State.NetworkErrorLoadingAttributes(legacy)
                    is Response.Success -> {
                        if (models.value.isEmpty()) {
                            State.NoDataForRequiredField(legacy)
                        } else {
                            State.SelectingAttribute(models.value, legacy)
                        }
                    }
                }
            }

            /**
             * An empty style list completes the flow, leaving styleId null in the returned
             * details.
             */
            private suspend fun loadLegacyStyleState(repository: LegacyRepository, legacy: VinDetails.Legacy): State {
                return when (val styles = repository.getStyles(legacy.requireMakeId(), legacy.requireModelId(), legacy.requireYear())) {
                    is Response.Error -> State.NetworkErrorLoadingAttributes(legacy)
                    is Response.Success -> {
                        if (styles.value.isEmpty()) {
                            State.VinDetailsUpdateComplete(legacy)
                        } else {
                            State.SelectingAttribute(styles.value, legacy)
                        }
                    }
                }
            }

            /**
             * Years depend on both make and model here, unlike the AAIA chain where year comes
             * first.
             */
            private suspend fun loadLegacyYearsState(repository: LegacyRepository, legacy: VinDetails.Legacy): State {
                return when (val years = repository.getYears(legacy.requireMakeId(), legacy.requireModelId())) {
                    is Response.Error -> State.NetworkErrorLoadingAttributes(legacy)
                    is Response.Success -> {
                        if (years.value.isEmpty()) {
                            State.NoDataForRequiredField(legacy)
                        } else {
                            State.SelectingAttribute(years.value, legacy)
                        }
                    }
                }
            }

            /**
             * Returns a new instance via the data class copy and changes only the one field named
             * by the attribute type. Later fields are not cleared, so re-picking a make keeps any
             * existing modelId. Pairing an AAIA type with Legacy details, or the reverse, fails
             * the cast with ClassCastException.
             */
            override fun getUpdatedVinDetails(selection: VehicleAttribute, currentDetails: VinDetails): VinDetails {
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

                    VehicleAttribute.AttributeType.LEGACY_MAKE -> {
                        (currentDetails as VinDetails.Legacy).copy(makeId = selection.id)
                    }

                    VehicleAttribute.AttributeType.LEGACY_MODEL -> {
                        (currentDetails as VinDetails.Legacy).copy(modelId = selection.id)
                    }

                    VehicleAttribute.AttributeType.LEGACY_YEAR -> {
                        (currentDetails as VinDetails.Legacy).copy(year = selection.id)
                    }

                    VehicleAttribute.AttributeType.LEGACY_STYLE -> {
                        (currentDetails as VinDetails.Legacy).copy(styleId = selection.id)
                    }
                }
            }

            /**
             * These helpers turn a null field into IllegalStateException; callers reach them only
             * after the chain has checked the field, so a throw means that precondition was
             * broken.
             */
            private fun VinDetails.AAIA.requireYear(): Int {
                return year ?: throw IllegalStateException("No make ID")
            }
            private fun VinDetails.AAIA.requireMakeId(): Int {
                return makeId ?: throw IllegalStateException("No make ID")
            }
            private fun VinDetails.AAIA.requireModelId(): Int {
                return modelId ?: throw IllegalStateException("No make ID")
            }
            private fun VinDetails.AAIA.requireSubmodelId(): Int {
                return submodelId ?: throw IllegalStateException("No make ID")
            }

            /**
             * The Legacy counterparts follow the same rule and are used only by the Legacy loaders
             * after their fields are checked.
             */
            private fun VinDetails.Legacy.requireYear(): Int {
                return year ?: throw IllegalStateException("No make ID")
            }
            private fun VinDetails.Legacy.requireMakeId(): Int {
                return makeId ?: throw IllegalStateException("No make ID")
            }
            private fun VinDetails.Legacy.requireModelId(): Int {
                return modelId ?: throw IllegalStateException("No make ID")
            }
        }
    }

    /**
     * Connects the screen to the update util: every action either loads a new state in
     * viewModelScope or sets one directly.
     */
    class Impl(
        private val dispatcher: CoroutineDispatcher,
        private val initialVinDetails: VinDetails,
        private val vinDetailsUpdateUtil: VinDetailsUpdateUtil
    ) : ViewModel(), VinDetailsSelectViewModel {
        /**
         * Kept private and mutable so that only setState writes it; observers see it through
         * stateLiveData.
         */
        private val liveData = MutableLiveData<State>(State.Loading)

        init {
            // The first load starts at construction, so observers attaching later still receive
            // its result, because LiveData replays its latest value.
            viewModelScope.launch(dispatcher) {
                setState(state = toNextState(initialVinDetails))
            }
        }

        /**
         * Assigns LiveData.value, which must run on the main thread, so the injected dispatcher
         * and every caller of this method have to run there.
         */
        private fun setState(state: State) {
            liveData.value = state
        }

        private suspend fun toNextState(details: VinDetails): State {
            return vinDetailsUpdateUtil.loadNextState(details)
        }

        /**
         * The merge runs on the caller's thread before launching, so a type and details mismatch
         * throws to the caller. Earlier loads are not cancelled, so overlapping launches set the
         * state in whichever order they finish.
         */
        override fun attributeSelected(attribute: VehicleAttribute, currentDetails: VinDetails) {
            val updatedVinDetails = vinDetailsUpdateUtil.getUpdatedVinDetails(
                selection = attribute,
                currentDetails = currentDetails
            )
            viewModelScope.launch(dispatcher) {
                setState(state = toNextState(details = updatedVinDetails))
            }
        }

        /**
         * Completes immediately with the details as they stand, with no repository call and no
         * coroutine.
         */
        override fun dontKnowSelected(currentDetails: VinDetails) {
            setState(State.VinDetailsUpdateComplete(currentDetails))
        }

        override val stateLiveData: LiveData<State>
            get() = liveData

        /**
         * Repeats the lookup for unchanged details, typically after NetworkErrorLoadingAttributes,
         * without merging any selection.
         */
        override fun retryAttributesLoad(currentDetails: VinDetails) {
            viewModelScope.launch(dispatcher) {
                setState(state = toNextState(details = currentDetails))
            }
        }
    }

    /**
     * Merges the picked attribute into currentDetails and then loads the step after it.
     */
    fun attributeSelected(attribute: VehicleAttribute, currentDetails: VinDetails)

    fun dontKnowSelected(currentDetails: VinDetails)

    val stateLiveData: LiveData<State>

    fun retryAttributesLoad(currentDetails: VinDetails)
}
