/*
 * Shows an email address as the subtext of a settings row and lets the user edit it. While
 * attached to a window, it subscribes to the view model's state and event streams. Each state sets
 * the subtext and rebinds the click to an edit dialog seeded with that address, and valid input
 * from the dialog goes back through onEmailAddressSubmitted. Each event opens an error dialog.
 * Detaching drops both subscriptions.
 */
package com.jalrirel.android.settings.ui.email

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.extensions.isValidEmail
import com.jalrirel.android.settings.data.utils.UserFieldDialogHelper
import com.jalrirel.android.settings.ui.BaseSettingView
import com.jalrirel.android.settings.ui.email.EmailAddressSettingViewModel.Event.EmailTakenError
import com.jalrirel.android.settings.ui.email.EmailAddressSettingViewModel.Event.NetworkError
import com.jalrirel.two.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.di.DITrigger
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class EmailAddressSettingView constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : BaseSettingView(context, attrs, defStyleAttr) {

    // Resolves dependencies from the DI container closest to this view's context
    private val diAware: DIAware = object : DIAware {
        override val di: DI by closestDI { context }
        override val diContext: DIContext<*> = DIContext.Any
        override val diTrigger: DITrigger? = null
    }

    /**
     * Resolved lazily from the DI container on first access, which happens when the view is
     * attached and subscribes.
     */
    private val viewModel: EmailAddressSettingViewModel by diAware.instance(fArg = { emptyPrimitiveArgs() })
    /**
     * Holds the stream subscriptions; clear() disposes them but leaves the bag usable, so a later
     * reattach can subscribe again.
     */
    private val disposeBag: CompositeDisposable = CompositeDisposable()

    /**
     * Exhaustive over the sealed Event, so adding an event type forces a new branch here.
     */
    private fun onEvent(event: EmailAddressSettingViewModel.Event) = when (event) {
        NetworkError -> showErrorDialog(resources.getString(R.string.network_error_message))
        EmailTakenError -> showErrorDialog(resources.getString(R.string.email_already_taken))
    }

    private fun onState(state: EmailAddressSettingViewModel.State) {
        setSubtext(state.currentEmailAddress)
        // Re-registered on every state so the dialog always opens with the latest address rather
        // than one captured from an earlier state.
        setOnClicked {
            UserFieldDialogHelper.showEditFieldDialog(
                    context,
                    titleRes = R.string.settings_email_title,
                    errorTextRes = R.string.error_invalid_email,
                    initialText = state.currentEmailAddress,
                    isValidInput = String::isValidEmail,
                    onSubmit = { viewModel.onEmailAddressSubmitted(it) }
            )
        }
    }

    private fun showErrorDialog(message: String) =
            AlertDialog.Builder(context)
                    .setTitle(R.string.error_title)
                    .setPositiveButton(R.string.ok, null)
                    .setCancelable(true)
                    .setMessage(message)
                    .create()
                    .show()

    @CallSuper
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewModel.stateStream.subscribe(this::onState).addTo(disposeBag)
        viewModel.eventStream.subscribe(this::onEvent).addTo(disposeBag)
    }

    @CallSuper
    override fun onDetachedFromWindow() {
        // Clears before calling super so no state or event reaches the view after it leaves the
        // window.
        disposeBag.clear()
        super.onDetachedFromWindow()
    }

    @get:StringRes
    override val titleTextRes: Int get() = R.string.settings_email_title
}
