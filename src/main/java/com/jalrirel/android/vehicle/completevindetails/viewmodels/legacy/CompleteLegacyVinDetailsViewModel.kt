/*
 * Walks the user through choosing a legacy vehicle for one VIN in order: make, then model, then
 * year, then an optional style. Each submit step stores its value in LegacyState, clears every
 * later choice, and emits GoToNext with arguments describing what is known so far. Choosing a
 * style, choosing "don't know", or running out of values once all required fields are set emits
 * NewVinDetailsComplete with a VinDetails.Legacy built from the state. Ids passed to the
 * constructor replay the same submit chain and stop at the first null.
 */
package com.jalrirel.android.vehicle.completevindetails.viewmodels.legacy

import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.android.framework.viewmodel.EventfulViewModel
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.vehicle.completevindetails.viewmodels.CompleteVinDetailsViewModel
import com.jalrirel.android.vehicleapi.models.VinDetails
import com.jalrirel.android.vindetails.models.Standard
import com.jalrirel.android.vindetails.models.VehicleAttribute
import com.jalrirel.android.vindetails.models.legacy.Make
import com.jalrirel.android.vindetails.models.legacy.Model
import com.jalrirel.android.vindetails.models.legacy.Style
import com.jalrirel.android.vindetails.models.legacy.Year

internal class CompleteLegacyVinDetailsViewModel(val vin: String,
                                               initialMakeId: Int?,
                                               initialModelId: Int?,
                                               initialYear: Int?
) : CompleteVinDetailsViewModel(),
        EventfulViewModel<CompleteVinDetailsViewModel.Event> by EventfulViewModel(),
        StatefulViewModel<CompleteVinDetailsViewModel.State> by StatefulViewModel() {

    /**
     * The empty state must be set before any submit call, because each submit copies
     * currentLegacyState. A model id is ignored without a make id, and a year is ignored without a
     * model id.
     */
    init {
        setState(LegacyState(null, null, null, null))
        if (initialMakeId != null) {
            submitMakeId(initialMakeId)
            initialModelId?.let {
                submitModelId(it)
                initialYear?.let {
                    submitYear(it)
                }
            }
        }
    }

    /**
     * Finishes with whatever is set. updatedVinDetails throws IllegalStateException if the make,
     * model or year is still null.
     */
    override fun dontKnowSelected() {
        notifyVinDetailsComplete()
    }

    /**
     * The cast only holds because init stores a LegacyState and every setState call in this class
     * passes one.
     */
    val currentLegacyState get() = currentState as LegacyState

    data class LegacyState(override val makeId: Int?,
                           override val modelId: Int?,
                           override val year: Int?,
                           val styleId: Int?
    ) : State {
        /**
         * A missing required value becomes an IllegalStateException rather than a null in the
         * arguments or the VinDetails.
         */
        fun requireMakeId() = makeId ?: throw IllegalStateException("Make not set")
        fun requireModelId() = modelId ?: throw IllegalStateException("Model not set")
        fun requireYearId() = year ?: throw IllegalStateException("Year not set")
    }

    enum class Attribute {
        MAKE, MODEL, YEAR, STYLE
    }

    /**
     * Puts the standard plus every value up to and including the given attribute. For example,
     * YEAR with make 4, model 12 and year 2010 gives STANDARD_KEY LEGACY, MAKE_KEY 4, MODEL_KEY 12
     * and YEAR_KEY 2010.
     */
    fun getKnownInfoArguments(attribute: Attribute): Arguments {
        val argsBuilder = ArgumentsBuilder()
        argsBuilder.put("STANDARD_KEY", Standard.LEGACY)

        when (attribute) {
            Attribute.MAKE -> argsBuilder.put("MAKE_KEY", currentLegacyState.requireMakeId())
            Attribute.MODEL -> {
                argsBuilder.put("MAKE_KEY", currentLegacyState.requireMakeId())
                argsBuilder.put("MODEL_KEY", currentLegacyState.requireModelId())
            }
            Attribute.YEAR -> {
                argsBuilder.put("MAKE_KEY", currentLegacyState.requireMakeId())
                argsBuilder.put("MODEL_KEY", currentLegacyState.requireModelId())
                argsBuilder.put("YEAR_KEY", currentLegacyState.requireYearId())
            }
            Attribute.STYLE -> {
                argsBuilder.put("MAKE_KEY", currentLegacyState.requireMakeId())
                argsBuilder.put("MODEL_KEY", currentLegacyState.requireModelId())
                argsBuilder.put("YEAR_KEY", currentLegacyState.requireYearId())

                // Style is optional, so STYLE_KEY is left out when no style has been chosen, and
                // no exception is thrown.
                currentLegacyState.styleId?.let { styleId ->
                    argsBuilder.put("STYLE_KEY", styleId)
                }
            }
        }

        return argsBuilder.build()

    }

    /**
     * Rebuilt from the current state on each read. styleId may be null, but the other three fields
     * throw if they are missing.
     */
    val updatedVinDetails: VinDetails.Legacy
        get() = VinDetails.Legacy(
                vin = vin,
                makeId = currentLegacyState.requireMakeId(),
                modelId = currentLegacyState.requireModelId(),
                year = currentLegacyState.requireYearId(),
                styleId = currentLegacyState.styleId
        )

    /**
     * When required values are still missing, the event carries the current state so the receiver
     * can tell which step returned no choices.
     */
    override fun noValuesAvailable() {
        if(currentState.hasAllRequiredValues)
            notifyVinDetailsComplete()
        else
            emitEvent(Event.EmptyResultsForRequiredValue(currentState))
    }

    fun notifyVinDetailsComplete() {
        emitEvent(Event.NewVinDetailsComplete(updatedVinDetails))
    }

    fun submitMakeId(makeId: Int) {
        // A new make invalidates the model, year and style, so they are cleared before the next
        // screen is requested.
        setState(currentLegacyState.copy(makeId = makeId, modelId = null, year = null, styleId = null))
        emitEvent(Event.GoToNext(getKnownInfoArguments(Attribute.MAKE)))

    }

    fun submitModelId(modelId: Int) {
        // The make is kept and everything chosen after the model is reset.
        setState(currentLegacyState.copy(modelId = modelId, year = null, styleId = null))
        emitEvent(Event.GoToNext(getKnownInfoArguments(Attribute.MODEL)))
    }

    fun submitYear(year: Int) {
        // Only the style depends on the year, so it is the only value cleared here.
        setState(currentLegacyState.copy(year = year, styleId = null))
        emitEvent(Event.GoToNext(getKnownInfoArguments(Attribute.YEAR)))
    }

    fun submitStyleId(styleId: Int) {
        setState(currentLegacyState.copy(styleId = styleId))
        // Completion is emitted inside launch rather than directly. The style has already been
        // stored above, so updatedVinDetails includes it.
        launch {
            notifyVinDetailsComplete()
        }
    }

    override fun onAttributeSelected(attribute: VehicleAttribute) {
         // Dispatches on the attribute's concrete type to the matching submit step. Any other
         // VehicleAttribute subtype throws IllegalStateException.
         when(attribute) {
            is Make -> submitMakeId(attribute.id.toInt())
            is Model -> submitModelId(attribute.id.toInt())
            is Year-> submitYear(attribute.id.toInt())
            is Style -> submitStyleId(attribute.id.toInt())
            else -> throw IllegalStateException("Invalid Attribute!!")
        }
    }
}
