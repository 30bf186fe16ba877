/*
 * Collects an AAIA vehicle selection for one VIN, step by step through year, make, model, an
 * optional submodel and an engine, and reports it as VinDetails. Each submit method replaces its
 * own field in the AAIAState and clears the fields chosen after it. It then emits GoToNext with
 * Arguments built from the fields known so far. A NewVinDetailsComplete event is emitted when an
 * engine is picked, when "don't know" is chosen, or when an empty list arrives while all required
 * values are set. The chain has an order: year, then make, then model, because building arguments
 * requires the earlier fields.
 */
package com.jalrirel.android.vehicle.completevindetails.viewmodels.aaia

import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.android.framework.viewmodel.EventfulViewModel
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.vehicle.completevindetails.viewmodels.CompleteVinDetailsViewModel
import com.jalrirel.android.vehicle.completevindetails.viewmodels.CompleteVinDetailsViewModel.Event
import com.jalrirel.android.vehicle.completevindetails.viewmodels.CompleteVinDetailsViewModel.State
import com.jalrirel.android.vehicleapi.models.VinDetails
import com.jalrirel.android.vindetails.models.Standard
import com.jalrirel.android.vindetails.models.VehicleAttribute
import com.jalrirel.android.vindetails.models.aaia.Engine
import com.jalrirel.android.vindetails.models.aaia.Make
import com.jalrirel.android.vindetails.models.aaia.Model
import com.jalrirel.android.vindetails.models.aaia.Submodel
import com.jalrirel.android.vindetails.models.aaia.Year

class CompleteAAIAVinDetailsViewModel(
  private val vin: String,
  year: Int?,
  makeId: Int?,
  modelId: Int?,
  submodelId: Int?
) :
  CompleteVinDetailsViewModel(),
  EventfulViewModel<Event> by EventfulViewModel(),
  StatefulViewModel<State> by StatefulViewModel() {

  init {
    // currentAAIAState casts currentState, so an AAIAState must exist before any submit method or
    // getter reads it.
    setState(AAIAState(null, null, null, null, null))
    // Pre-fill known values in order; each one depends on the previous being set.
    if (year != null) {
      // Constructor values go through the same submit methods as user picks, so each one also
      // emits its own GoToNext event; four ids give four events during construction.
      submitYear(year)
      if (makeId != null) {
        submitMakeId(makeId)
        if (modelId != null) {
          submitModelId(modelId)
          if (submodelId != null) {
            submitSubmodelId(submodelId)
          }
        }
      }
    }
  }

  /**
   * The cast holds because this class only ever stores AAIAState values.
   */
  val currentAAIAState: AAIAState
    get() = currentState as AAIAState

  /**
   * Completes with whatever is chosen so far; updatedVinDetails still throws if year, make or
   * model is missing.
   */
  override fun dontKnowSelected() = notifyVinDetailsComplete()

  /**
   * Each attribute adds its own key and the keys of every earlier required step. For example, with
   * year 2010 and make 5, MAKE gives STANDARD_KEY AAIA, YEAR_KEY 2010 and MAKE_KEY 5. A missing
   * required value throws IllegalStateException.
   */
  fun getKnownInfoArguments(attribute: Attribute): Arguments =
    ArgumentsBuilder().apply {
      put("STANDARD_KEY", Standard.AAIA)
      when (attribute) {
        Attribute.YEAR -> {
          put("YEAR_KEY", currentAAIAState.requireYearId())
        }
        Attribute.MAKE -> {
          put("YEAR_KEY", currentAAIAState.requireYearId())
          put("MAKE_KEY", currentAAIAState.requireMakeId())
        }
        Attribute.MODEL -> {
          put("YEAR_KEY", currentAAIAState.requireYearId())
          put("MAKE_KEY", currentAAIAState.requireMakeId())
          put("MODEL_KEY", currentAAIAState.requireModelId())
        }
        Attribute.SUBMODEL -> {
          put("YEAR_KEY", currentAAIAState.requireYearId())
          put("MAKE_KEY", currentAAIAState.requireMakeId())
          put("MODEL_KEY", currentAAIAState.requireModelId())
          // Submodel is optional, so its key is left out rather than stored as null.
          currentAAIAState.submodelId?.let {
            put("SUBMODEL_KEY", it)
          }
        }
        Attribute.ENGINE -> {
          put("YEAR_KEY", currentAAIAState.requireYearId())
          put("MAKE_KEY", currentAAIAState.requireMakeId())
          put("MODEL_KEY", currentAAIAState.requireModelId())
          currentAAIAState.submodelId?.let {
            put("SUBMODEL_KEY", it)
          }
          currentAAIAState.engineId?.let {
            put("ENGINE_KEY", it)
          }
        }
      }
    }.build()

  /**
   * VinDetails.AAIA takes make and model before year, which differs from the state's field order.
   */
  val updatedVinDetails: VinDetails
    get() {
      val year = currentAAIAState.requireYearId()
      val makeId = currentAAIAState.requireMakeId()
      val modelId = currentAAIAState.requireModelId()
      val submodelId = currentAAIAState.submodelId
      val engineId = currentAAIAState.engineId
      return VinDetails.AAIA(vin, makeId, modelId, year, submodelId, engineId)
    }

  /**
   * Called when the current step has nothing to choose from; a selection that still lacks a
   * required value cannot complete, so the current state is reported instead.
   */
  override fun noValuesAvailable() {
    if (currentAAIAState.hasAllRequiredValues) {
      notifyVinDetailsComplete()
    } else {
      emitEvent(Event.EmptyResultsForRequiredValue(currentState))
    }
  }

  fun notifyVinDetailsComplete() = emitEvent(Event.NewVinDetailsComplete(updatedVinDetails))

  /**
   * Engine is the last step, so it completes instead of emitting GoToNext.
   */
  fun submitEngineId(engineId: Int) {
    setState(currentAAIAState.copy(engineId = engineId))
    launch {
      notifyVinDetailsComplete()
    }
  }

  /**
   * Any other attribute type throws IllegalStateException through error().
   */
  override fun onAttributeSelected(attribute: VehicleAttribute) {
    when (attribute) {
      is Year -> submitYear(attribute.id)
      is Make -> submitMakeId(attribute.id)
      is Model -> submitModelId(attribute.id)
      is Submodel -> submitSubmodelId(attribute.id)
      is Engine -> submitEngineId(attribute.id)
      else -> error("Invalid vehicle attribute selected!!")
    }
  }

  /**
   * This field is replaced and values picked later in the chain are cleared, so changing the make
   * drops the earlier model, submodel and engine ids.
   */
  fun submitMakeId(makeId: Int) {
    setState(currentAAIAState.copy(makeId = makeId, modelId = null, submodelId = null, engineId = null))
    emitEvent(Event.GoToNext(getKnownInfoArguments(Attribute.MAKE)))
  }

  fun submitModelId(modelId: Int) {
    // Year and make are kept; only the later picks are cleared.
    setState(currentAAIAState.copy(modelId = modelId, submodelId = null, engineId = null))
    emitEvent(Event.GoToNext(getKnownInfoArguments(Attribute.MODEL)))
  }

  fun submitSubmodelId(submodelId: Int) {
    setState(currentAAIAState.copy(submodelId = submodelId, engineId = null))
    emitEvent(Event.GoToNext(getKnownInfoArguments(Attribute.SUBMODEL)))
  }

  fun submitYear(year: Int) {
    // Builds a new state instead of copying, so every later pick is dropped.
    setState(AAIAState(year, null, null, null, null))
    emitEvent(Event.GoToNext(getKnownInfoArguments(Attribute.YEAR)))
  }

  data class AAIAState(
    override val year: Int?,
    override val makeId: Int?,
    override val modelId: Int?,
    val submodelId: Int?,
    val engineId: Int?
  ) : State {

    /**
     * These throwing accessors back both the argument builder and updatedVinDetails.
     */
    fun requireMakeId() =
      makeId ?: throw IllegalStateException("Make not set")

    fun requireModelId() =
      modelId ?: throw IllegalStateException("Model not set")

    fun requireYearId() =
      year ?: throw IllegalStateException("Year not set")
  }

  enum class Attribute {
    YEAR,
    MAKE,
    MODEL,
    SUBMODEL,
    ENGINE
  }
}
