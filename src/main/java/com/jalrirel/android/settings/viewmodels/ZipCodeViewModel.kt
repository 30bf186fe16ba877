/*
 * Holds the zip code for a settings screen. On creation it publishes ZipCodeUtil's best-guess zip,
 * which may be null. setZip hands the user's entry to askUserToEnterZipCode and then publishes
 * that entry as state.
 */
package com.jalrirel.android.settings.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalrirel.android.zipcode.ZipCodeUtil

internal class ZipCodeViewModel(private val zipCodeUtil: ZipCodeUtil) : ViewModel() {

  data class State(val zipCode: String?)

  private val mutableStateLD = MutableLiveData<State>()

  init {
    loadZip()
  }

  private fun loadZip() {
    val state = State(zipCodeUtil.getBestGuessZipCode())
    setState(state)
  }

  private fun setState(state: State) {
    mutableStateLD.value = state
  }

  /** Emits the current state. */
  val stateLD: LiveData<State>
    get() = mutableStateLD

  /** Call this when the user enters a new zip code. */
  fun setZip(zip: String) {
    zipCodeUtil.askUserToEnterZipCode(zip)
    // State takes the entered value directly rather than asking the util for its guess again.
    setState(State(zipCode = zip))
  }
}
