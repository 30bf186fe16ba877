/*
 * Loads the cascading lists of vehicle attributes (years, makes, models, submodels, engines) from
 * the AAIA repository, going only as deep as the given VinDetails specifies. Each level is fetched
 * with the ids chosen at the levels above it. The loader publishes a Loading state before each
 * fetch, a NetworkError state if a fetch returns no value, and a Loaded state once the details
 * stop specifying a level or the engines arrive. Every state carries the lists gathered so far.
 * Callers start a load with init and restart it with updateAttributes, then observe stateLiveData.
 */
package com.jalrirel.android.vehicleui.vinentry

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalrirel.android.vindetailsapi.AAIARepository
import com.jalrirel.android.vindetailsapi.VehicleAttribute
import com.jalrirel.android.vindetailsapi.VinDetails

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VinDetailsSelectViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val aaia: AAIARepository
) : ViewModel() {
    /**
     * Starts in Loading(null), so observers see a loading state before init runs; this is the only
     * state built with null details.
     */
    private val liveData = MutableLiveData<State>(State.Loading(null))

    val stateLiveData: LiveData<State>
        get() = liveData

    /**
     * Holds the running load so updateAttributes can cancel it before starting another, which
     * keeps a stale load from publishing over a newer one.
     */
    private var loadJob: Job? = null

    fun init(initialVinDetails: VinDetails) {
        loadJob = viewModelScope.launch(dispatcher) { loadFromVinDetails(initialVinDetails) }
    }

    fun updateAttributes(currentDetails: VinDetails) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch(dispatcher) { loadFromVinDetails(currentDetails) }
    }

    // Loads each attribute level in turn, stopping at the first one the details don't specify.
    private suspend fun loadFromVinDetails(vinDetails: VinDetails) {
        setState(State.Loading(vinDetails))
        val years = aaia.getYears().valueIfSuccess
        if (years == null) {
            setState(State.NetworkError(vinDetails))
            return
        }
        // The safe cast means details that are not AAIA stop after the years fetch. For example,
        // AAIA details with a year and a makeId but no modelId publish Loading, fetch years,
        // publish Loading with years, fetch makes, publish Loading with makes, fetch models, and
        // end as Loaded with years, makes and models.
        val year = (vinDetails as? VinDetails.AAIA)?.year
        if (year == null) {
            setState(State.Loaded(vinDetails, years = years))
            return
        }
        setState(State.Loading(vinDetails, years))

        val makes = aaia.getMakes(year).valueIfSuccess
        if (makes == null) {
            setState(State.NetworkError(vinDetails, years))
            return
        }
        // The return inside run exits loadFromVinDetails itself, not just the lambda, after
        // publishing Loaded.
        val makeId = (vinDetails as? VinDetails.AAIA)?.makeId ?: run {
            setState(State.Loaded(vinDetails, years, makes = makes))
            return
        }
        setState(State.Loading(vinDetails, years, makes))

        val models = aaia.getModels(year, makeId).valueIfSuccess
        if (models == null) {
            setState(State.NetworkError(vinDetails, years, makes))
            return
        }
        val modelId = (vinDetails as? VinDetails.AAIA)?.modelId ?: run {
            setState(State.Loaded(vinDetails, years, makes, models))
            return
        }
        setState(State.Loading(vinDetails, years, makes, models))

        val submodels = aaia.getSubmodels(year, makeId, modelId).valueIfSuccess
        if (submodels == null) {
            setState(State.NetworkError(vinDetails, years, makes, models))
            return
        }
        val submodelId = (vinDetails as? VinDetails.AAIA)?.submodelId ?: run {
            setState(State.Loaded(vinDetails, years, makes, models, submodels))
            return
        }
        setState(State.Loading(vinDetails, years, makes, models, submodels))

        // Engines are the last level, so no further id is read and a successful fetch always ends
        // in a fully filled Loaded.
        val engines = aaia.getEngines(year, makeId, modelId, submodelId).valueIfSuccess
        if (engines == null) {
            setState(State.NetworkError(vinDetails, years, makes, models, submodels))
            return
        }
        setState(State.Loaded(vinDetails, years, makes, models, submodels, engines))
    }

    private fun setState(state: State) {
        liveData.value = state
    }

    sealed class State {
        /**
         * These accessors read the same field from whichever subtype the state is, so observers
         * don't have to branch on it.
         */
        val isLoading: Boolean
            get() = when (this) {
                is Loaded -> false
                is Loading -> true
                is NetworkError -> false
            }

        val aaiaYears: List<VehicleAttribute.AAIAYear>?
            get() = when (this) {
                is Loaded -> years
                is Loading -> years
                is NetworkError -> years
            }

        val aaiaMakes: List<VehicleAttribute.AAIAMake>?
            get() = when (this) {
                is Loaded -> makes
                is Loading -> makes
                is NetworkError -> makes
            }

        val aaiaModels: List<VehicleAttribute.AAIAModel>?
            get() = when (this) {
                is Loaded -> models
                is Loading -> models
                is NetworkError -> models
            }

        val aaiaSubmodels: List<VehicleAttribute.Submodel>?
            get() = when (this) {
                is Loaded -> submodels
                is Loading -> submodels
                is NetworkError -> submodels
            }

        /**
         * Only Loaded has engines, because engines are the final fetch and no state is published
         * while they are loading.
         */
        val aaiaEngines: List<VehicleAttribute.Engine>?
            get() = when (this) {
                is Loaded -> engines
                is Loading -> null
                is NetworkError -> null
            }

        /**
         * Null only for the initial Loading(null).
         */
        val aaiaVinDetails: VinDetails?
            get() = when (this) {
                is Loaded -> vinDetails
                is Loading -> vinDetails
                is NetworkError -> vinDetails
            }

        /**
         * Each list is non-null only for levels already fetched; the level being loaded is the
         * first null one.
         */
        data class Loading(
            val vinDetails: VinDetails?,
            val years: List<VehicleAttribute.AAIAYear>? = null,
            val makes: List<VehicleAttribute.AAIAMake>? = null,
            val models: List<VehicleAttribute.AAIAModel>? = null,
            val submodels: List<VehicleAttribute.Submodel>? = null
        ) : State()

        data class NetworkError(
            val vinDetails: VinDetails,
            val years: List<VehicleAttribute.AAIAYear>? = null,
            val makes: List<VehicleAttribute.AAIAMake>? = null,
            val models: List<VehicleAttribute.AAIAModel>? = null,
            val submodels: List<VehicleAttribute.Submodel>? = null
        ) : State()

        /**
         * Years is non-null because Loaded is only published after the years fetch succeeds.
         */
        data class Loaded(
            val vinDetails: VinDetails,
            val years: List<VehicleAttribute.AAIAYear>,
            val makes: List<VehicleAttribute.AAIAMake>? = null,
            val models: List<VehicleAttribute.AAIAModel>? = null,
            val submodels: List<VehicleAttribute.Submodel>? = null,
            val engines: List<VehicleAttribute.Engine>? = null
        ) : State()
    }
}
