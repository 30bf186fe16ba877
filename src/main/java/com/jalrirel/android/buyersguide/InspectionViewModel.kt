/*
 * Holds the inspection answers for the selected vehicle and persists them separately for each
 * vehicle as a list of QuestionTuple. On creation it listens for valid selected-vehicle keys and
 * loads that vehicle's stored answers into the state flow. answeredQuestion merges one answer into
 * the current map, writes the whole map back, then reloads it from storage, so the published state
 * matches what persistence returns.
 */
package com.jalrirel.android.buyersguide

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.collectValidKeys
import com.jalrirel.android.selectedvehiclestore.getSelectedVehicleId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class InspectionViewModel(
    private val persistenceService: PersistenceService,
    private val selectedVehicleStore: SelectedVehicleStore
) : ViewModel() {

    /**
     * Each vehicle gets its own storage key; for example, vehicle 42 uses
     * "BUYERS_GUIDE_CHECKLIST_1_42".
     */
    fun keyForVehicle(vehicleId: Int): String =
        "BUYERS_GUIDE_CHECKLIST_1_$vehicleId"

    fun getStoredForVehicle(vehicleId: Int): Map<QuestionsEnum, QuestionType> =
        persistenceService
            .getList(keyForVehicle(vehicleId), QuestionTuple::class.java)
            .orEmpty()
            .toMap()

    fun storeForVehicle(vehicleId: Int, value: Map<QuestionsEnum, QuestionType>) {
        persistenceService.setList(
            keyForVehicle(vehicleId),
            value.map { (k, v) ->
                QuestionTuple(questionsEnum = k, questionType = v)
            },
            QuestionTuple::class.java
        )
    }

    /**
     * If the stored list holds the same question twice, the later entry wins.
     */
    fun List<QuestionTuple>.toMap(): Map<QuestionsEnum, QuestionType> =
        map { Pair(it.questionsEnum, it.questionType) }.toMap()

    data class State constructor(
        val existingAnswers: Map<QuestionsEnum, QuestionType>
    )

    private val _state = MutableStateFlow(State(mapOf()))
    val state: StateFlow<State>
        get() = _state

    private fun setState(state: State) {
        this._state.update { state }
    }

    init {
        selectedVehicleStore.collectValidKeys(viewModelScope) { keys ->
            setState(
                State(
                    existingAnswers = getStoredForVehicle(keys!!.vehicleId)
                )
            )
        }
    }

    fun answeredQuestion(
        question: QuestionsEnum,
        answer: QuestionType
    ) {
        // Does nothing when no vehicle is selected.
        selectedVehicleStore.getSelectedVehicleId()?.let { vehicleId ->
            val updatedAnswers = state.value.existingAnswers.toMutableMap().apply {
                put(question, answer)
            }
            storeForVehicle(vehicleId, updatedAnswers)
            setState(
                State(
                    existingAnswers = getStoredForVehicle(vehicleId)
                )
            )
        }
    }
}
