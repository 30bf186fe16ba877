/*
 * Declares the activation view model's contract: it accepts a submitted code and emits events that
 * are either Subscribed or one of three Error kinds.
 */
package com.jalrirel.android.settings.internal

import com.jalrirel.android.ralretor.Eventful

interface ActivatePremiumSettingViewModel: Eventful<ActivatePremiumSettingViewModel.Event> {
  fun onActivationCodeSubmitted(code: String)
  
  sealed class Event {
    object Subscribed: Event()
    // Sealed, so callers can match every error kind exhaustively.
    sealed class Error: Event() {
      object InvalidCode: Error()
      object NetworkError: Error()
      object AlreadyTaken: Error()
    }
  }
}
