/*
 * Holds the load state of one pull event for a diagnostic report screen. A caller invokes
 * loadPullEvent with an id and the scan's generation. The state is reset to Loading, then a
 * coroutine on the injected dispatcher picks the repository call for that generation and turns its
 * response into Loaded or LoadFailed. The screen observes state, a read-only view of the same
 * flow.
 */
package com.jalrirel.android.diagnosticreport.internal.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.pulleventapi.internal.PullEventRepoResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The pull event a diagnostic report shows: loaded by id, from the legacy API or the omni one as its scan was made. */
class DiagnosticReportViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val pullEventRepository: PullEventRepository,
) : ViewModel() {

    sealed class PullState {
        object Loading : PullState()
        data class Loaded(val pullEvent: PullEventRepository.PullEvent) : PullState()
        object LoadFailed : PullState()
    }

    private val mutableState = MutableStateFlow<PullState>(PullState.Loading)
    val state: StateFlow<PullState> = mutableState.asStateFlow()

    fun loadPullEvent(pullEventId: Int, scanGeneration: PullEventRepository.PullEvent.Generation) {
        // Reset before launching, so a repeat call shows Loading instead of the previous result
        // while the new request runs.
        mutableState.value = PullState.Loading
        viewModelScope.launch(dispatcher) {
            val response = when (scanGeneration) {
                PullEventRepository.PullEvent.Generation.LEGACY -> pullEventRepository.getPullEvent(pullEventId)
                PullEventRepository.PullEvent.Generation.OMNI -> pullEventRepository.getOmniPullEvent(pullEventId)
            }
            mutableState.value = when (response) {
                is PullEventRepoResponse.Successful -> PullState.Loaded(response.payload)
                is PullEventRepoResponse.Error -> PullState.LoadFailed
            }
        }
    }
}
