/*
 * Shows the user's phone number as a settings row and opens an edit dialog when the row is
 * clicked, passing the entered number to the view model. The view subscribes to the state and
 * event streams while it is attached and drops both subscriptions on detach. State updates refresh
 * the subtext and the click handler, and events show an error alert.
 */
package com.jalrirel.android.settings.ui.phone

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AlertDialog
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.extensions.isValidPhoneNumber
import com.jalrirel.android.settings.data.utils.UserFieldDialogHelper
import com.jalrirel.android.settings.ui.BaseSettingView
import com.jalrirel.two.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class PhoneSettingView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseSettingView(context, attrs, defStyleAttr) {

    // Resolves dependencies from the DI container closest to this view's context
    private val diAware: DIAware = object : DIAware {
        override val di: DI by closestDI(context)
    }

    /**
     * The Kodein delegate resolves this lazily, with empty primitive arguments, the first time it
     * is read, which happens in onAttachedToWindow.
     */
    private val viewModel: PhoneSettingViewModel by diAware.instance<Map<String, Any>, PhoneSettingViewModel>(
        fArg = { emptyPrimitiveArgs() }
    )

    /**
     * Holds both stream subscriptions. It is cleared rather than disposed on detach, so it still
     * accepts new subscriptions on the next attach.
     */
    private val disposeBag = CompositeDisposable()

    override val titleTextRes: Int
        get() = R.string.settings_phone_number_title

    private fun onEvent(event: PhoneSettingViewModel.Event) {
        when (event) {
            PhoneSettingViewModel.Event.NetworkError -> {
                val message = resources.getString(R.string.network_error_message)
                showErrorDialog(message)
            }
            PhoneSettingViewModel.Event.InvalidPasswordError -> {
                val message = resources.getString(R.string.error_invalid_phone)
                showErrorDialog(message)
            }
        }
    }

    private fun onState(state: PhoneSettingViewModel.State) {
        setSubtext(state.currentPhoneNumber)
        // The handler is replaced on every state, so the dialog is seeded with that state's
        // number. The dialog uses isValidPhoneNumber as its check and passes the submitted text to
        // phoneNumberSubmitted.
        setOnClicked {
            UserFieldDialogHelper.showEditFieldDialog(
                context,
                R.string.settings_phone_number_title,
                R.string.error_invalid_phone,
                state.currentPhoneNumber,
                { it.isValidPhoneNumber() },
                { viewModel.phoneNumberSubmitted(it) }
            )
        }
    }

    private fun showErrorDialog(message: String) {
        val errorDialog = AlertDialog.Builder(context)
            .setTitle(R.string.error_title)
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .setCancelable(true)
            .create()

        errorDialog.show()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Subscribing on each attach means a view that is removed and added again gets fresh
        // subscriptions after the old ones were cleared.
        viewModel.stateStream.subscribe(::onState).addTo(disposeBag)
        viewModel.eventStream.subscribe(::onEvent).addTo(disposeBag)
    }

    override fun onDetachedFromWindow() {
        disposeBag.clear()
        super.onDetachedFromWindow()
    }
}
