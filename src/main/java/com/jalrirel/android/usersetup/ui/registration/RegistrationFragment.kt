/*
 * Hosts the registration form and turns the view model's state stream into UI. A valid form
 * submission goes to the view model, and its State updates come back through stateObserver to
 * onState. onState shows or dismisses a loading dialog, shows an error dialog, or, on success,
 * records the new account and finishes the activity with the user as its result. loadingDialog is
 * the only state kept between those callbacks.
 */
package com.jalrirel.android.usersetup.ui.registration

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.jalrirel.android.controllers.LoadingDialogFragment
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.android.serialization.SerializationService
import com.jalrirel.android.user.User
import com.jalrirel.android.usersetup.engagement.UserSetupEngagement
import com.jalrirel.android.usersetup.ui.UserSetupActivity
import com.jalrirel.android.usersetup.ui.registration.RegistrationViewModel.State
import com.jalrirel.android.usersetup.ui.registration.RegistrationViewModel.State.AwaitingUserAction
import com.jalrirel.android.usersetup.ui.registration.RegistrationViewModel.State.ErrorRegistering
import com.jalrirel.android.usersetup.ui.registration.RegistrationViewModel.State.Loading
import com.jalrirel.android.usersetup.ui.registration.RegistrationViewModel.State.Registered
import com.jalrirel.android.usersetup.ui.registration.form.RegistrationFormView
import com.jalrirel.android.views.HyperlinkTextView
import com.jalrirel.two.R
import org.kodein.di.instance

class RegistrationFragment: BaseFragment() {
    private val viewModel by dependencyProvider.instance<RegistrationViewModel>()
    private val engagement by dependencyProvider.instance<UserSetupEngagement>()
    private val serializationService by dependencyProvider.instance<SerializationService>()
    /**
     * Kept so that a later AwaitingUserAction state can dismiss the dialog shown on Loading; it is
     * null until the first Loading state.
     */
    private var loadingDialog: LoadingDialogFragment? = null
    private val stateObserver = Observer<State> { onState(it) }

    /**
     * Each access looks the view up again, and requireView throws when no view exists, so these
     * getters work only while the view is alive.
     */
    private val formView get() = requireView().findViewById<RegistrationFormView>(R.id.registrationFormView)
    private val loginLink get() = requireView().findViewById<HyperlinkTextView>(R.id.loginLink)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the background, not only on first display.
        engagement.sawRegistration()
        (activity as? UserSetupActivity)?.giveToolbarTitle(R.string.registration_title)
    }

    override fun onStart() {
        super.onStart()
        // A new observer gets the current state at once. The observer is one instance, which
        // LiveData adds once per view, so a restart does not handle an ErrorRegistering or Loading
        // state again. It is tied to the view lifecycle and stops when the view is destroyed.
        viewModel.stateLiveData.observe(viewLifecycleOwner, stateObserver)
    }

    override val layoutId: Int get() = R.layout.fragment_registration

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        formView.onValidFormSubmitted { form -> viewModel.registerRequested(form) }

        // The click details are ignored, so any link click opens the login destination.
        loginLink.setOnLinkClickListener { _, _, _ -> goToLogin() }
    }

    private fun goToLogin() = findNavController().navigate(R.id.loginFragment)

    private fun onState(state: State) {
        when (state) {
            AwaitingUserAction -> onAwaitingUserAction()
            Loading -> onLoading()
            is ErrorRegistering -> onErrorRegistering(state)
            is Registered -> onUserRegistered(state)
        }
    }

    private fun onAwaitingUserAction() {
        loadingDialog?.dismiss()
    }

    private fun onErrorRegistering(state: ErrorRegistering) {
        RegistrationErrorDialog.showFromEvent(requireContext(), state.errorType)
    }

    private fun onLoading() {
        // newInstance may return null, in which case nothing is shown and the field is set to
        // null.
        loadingDialog = LoadingDialogFragment.newInstance()
            .also { it?.show(childFragmentManager, "loading_dialog") }
    }

    private fun onUserRegistered(state: Registered) {
        // The account is recorded before the activity finishes.
        engagement.accountCreated(state.user)
        setResultUser(state.user)
    }

    private fun setResultUser(user: User) {
        val intent = UserSetupActivity.getRegisteredResultIntent(user, serializationService)
        // The result is set before finish so the launching activity receives RESULT_OK with the
        // intent that carries the serialized user.
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }

    companion object
}
