/*
 * Loads a vehicle's report and exposes its progress to the UI as one LiveData state. loadReport
 * posts Loading, then on the injected dispatcher checks billing. Without premium access it posts a
 * fixed sample report; with it, it queries the repository and maps success to the actual report
 * and failure to an error reason. An analytics event is sent only after a sample or actual report
 * is posted, never on error.
 */
package com.jalrirel.android.renlanex.internal.viewmodels

import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.appbilling.internal.AppBilling
import com.jalrirel.android.appbilling.userPremiumStatus
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.renlanex.internal.api.RenlaNexRepository
import com.jalrirel.android.renlanex.internal.api.RepoResponse
import com.jalrirel.android.mixpanel.Mixpanel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

internal class RenlaNexViewModel(
  private val mixpanel: Mixpanel,
  private val repo: RenlaNexRepository,
  private val billing: AppBilling,
  private val dispatcher: CoroutineDispatcher
) : ViewModel() {

  sealed class State {
    object Loading : State()

    data class SampleReport(
      val uri: Uri
    ) : State()

    data class Error(
      val reason: ErrorReason
    ) : State() {
      enum class ErrorReason {
        NETWORK_ERROR,
        NOT_FOUND
      }
    }

    data class ActualReport(
      val uri: Uri
    ) : State()
  }

  /**
   * Starts at Loading so observers get a value before the first load finishes.
   */
  private val mutableStateLD = MutableLiveData<State>(State.Loading)
  val stateLD: LiveData<State>
    get() = mutableStateLD

  fun loadReport(vehicleId: Int) {
    // Posted before the coroutine starts, so a reload replaces any earlier report or error with
    // Loading.
    setState(State.Loading)
    viewModelScope.launch(dispatcher) {
      // Users without premium access only get the sample report
      if (!hasPremium()) {
        setState(State.SampleReport(Uri.parse("https://www.vinaudit.com/report")))
        trackSampleLaunch()
        return@launch
      }

      val response = repo.getRenlaNex(vehicleId)
      when (response) {
        is RepoResponse.Success -> {
          val uri = response.history.uri
          setState(State.ActualReport(uri))
          trackLaunch()
        }
        is RepoResponse.Unsuccessful -> {
          val reason = reason(response)
          setState(State.Error(reason))
        }
      }
    }
  }

  private fun setState(state: State) {
    // postValue works from the dispatcher's thread; several posts before the main thread runs
    // collapse to the last, so a fast Loading then SampleReport may show only SampleReport.
    mutableStateLD.postValue(state)
  }

  private fun trackSampleLaunch() {
    mixpanel.trackEvent("viewed sample incident report", emptyPrimitiveArgs())
  }

  private fun trackLaunch() {
    mixpanel.trackEvent("viewed incident report", emptyPrimitiveArgs())
  }

  /**
   * Maps each repository failure onto its matching UI error reason.
   */
  private fun reason(unsuccessful: RepoResponse.Unsuccessful): State.Error.ErrorReason =
      when (unsuccessful) {
        RepoResponse.Unsuccessful.NetworkError -> State.Error.ErrorReason.NETWORK_ERROR
        RepoResponse.Unsuccessful.NotFound -> State.Error.ErrorReason.NOT_FOUND
      }

  /**
   * Reruns the full load, so the premium check now passes and the actual report replaces the
   * sample.
   */
  fun userSubscribedToPremium(vehicleId: Int) {
    loadReport(vehicleId)
  }

  /**
   * Both must hold; when subscriptions are unsupported, premium status is never read and the user
   * gets the sample.
   */
  private suspend fun hasPremium(): Boolean =
      billing.areSubscriptionsSupported() && billing.userPremiumStatus.hasPremiumAccess
}
