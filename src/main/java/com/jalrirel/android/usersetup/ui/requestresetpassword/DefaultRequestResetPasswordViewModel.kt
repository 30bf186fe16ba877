/*
 * Drives the reset-password request screen and starts in Showing with no email. Each submitted
 * email sets Loading, calls the user client, emits one event matching the response, then returns
 * to Showing with that email.
 */
package com.jalrirel.android.usersetup.ui.requestresetpassword

import com.jalrirel.android.framework.viewmodel.EventfulViewModel
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.user.UserClient

class DefaultRequestResetPasswordViewModel(
	private val userClient: UserClient,
	private val logger: Logger
) : ViewModel(),
	RequestResetPasswordViewModel,
	StatefulViewModel<RequestResetPasswordViewModel.State> by StatefulViewModel(),
	EventfulViewModel<RequestResetPasswordViewModel.Event> by EventfulViewModel() {

	init {
		setState(
			RequestResetPasswordViewModel.State.Showing(null)
		)
	}

	override fun onEmailSubmitted(email: String) {
		launch {
			logger.i("requesting password reset...")
			setState(RequestResetPasswordViewModel.State.Loading)
			val response = userClient.requestResetPassword(email)
			// A response that matches none of these branches emits no event, but the state still
			// returns to Showing.
			when {
				response == UserClient.RequestResetPasswordResponse.Success -> {
					emitEvent(RequestResetPasswordViewModel.Event.Successful(email))
				}
				response is UserClient.RequestResetPasswordResponse.NetworkIssue -> {
					emitEvent(
						RequestResetPasswordViewModel.Event.RequestResetFailed.NetworkError
					)
				}
				response == UserClient.RequestResetPasswordResponse.EmailNotFound -> {
					emitEvent(
						RequestResetPasswordViewModel.Event.RequestResetFailed.InvalidEmail
					)
				}
			}
			// Restoring Showing with the submitted email keeps it in the form after both success
			// and failure.
			setState(RequestResetPasswordViewModel.State.Showing(email))
		}
	}
}
