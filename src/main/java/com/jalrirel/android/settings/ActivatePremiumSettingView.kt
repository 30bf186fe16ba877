/*
 * A settings row that lets the user redeem a premium activation code and reports the outcome. On
 * attach, it makes the row open an edit-field dialog that checks the input is not blank and passes
 * submitted text to the view model. It also subscribes to the view model's event stream. A success
 * event shows a toast, and each error kind shows a dialog with a matching message. The
 * subscription is held in a CompositeDisposable that is cleared on detach, so repeated attach and
 * detach cycles do not stack subscriptions.
 */
package com.jalrirel.android.settings

import android.annotation.SuppressLint
import android.content.Context
import org.kodein.di.android.closestDI
import android.util.AttributeSet
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AlertDialog

import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.settings.ActivatePremiumSettingViewModel.Event
import com.jalrirel.android.settings.data.utils.UserFieldDialogHelper
import com.jalrirel.android.settings.ui.BaseSettingView
import com.jalrirel.two.R

import org.kodein.di.DI
import org.kodein.di.instance
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.di.DITrigger

@SuppressLint("ViewConstructor")
class ActivatePremiumSettingView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseSettingView(context, attrs, defStyleAttr) {
    companion object {

        fun getInstance(context: Context) = ActivatePremiumSettingView(context)
    }

    /**
     * Lets the view resolve instances from the nearest DI container without implementing DIAware
     * itself; with a null trigger, retrieval happens on first access.
     */
    private val diAware = object : DIAware {
        override val di: DI by this@ActivatePremiumSettingView.closestDI()
        override val diContext: DIContext<*> get() = super.diContext
        override val diTrigger: DITrigger? get() = null
    }

    /**
     * Resolved with empty primitive arguments as the factory argument; exposed for tests.
     */
    @VisibleForTesting
    val viewModel: ActivatePremiumSettingViewModel by diAware.instance<Map<String, Any>, ActivatePremiumSettingViewModel>(
        fArg = { emptyPrimitiveArgs() }
    )

    private val disposeBag = CompositeDisposable()

    override val titleTextRes: Int
        get() = R.string.activate_premium_redeem

    /**
     * The toast uses the application context, while the error dialog uses the view's own context.
     */
    private fun onEvent(event: Event) {
        when (event) {
            Event.Subscribed -> Toast.makeText(
                context.applicationContext, R.string.premium_sell_congratulations, Toast.LENGTH_SHORT
            ).show()
            is Event.Error -> showErrorDialog(event.toMessageRes())
        }
    }

    private fun showErrorDialog(@StringRes message: Int) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            // cancelable
            .setCancelable(true)
            .create()
            .show()
    }

    /**
     * This when is exhaustive over the sealed Error class, so adding an Error subtype requires a
     * branch here.
     */
    private fun Event.Error.toMessageRes(): Int = when (this) {
        Event.Error.InvalidCode -> R.string.invalid_activation_code_message
        Event.Error.NetworkError -> R.string.network_error_message
        Event.Error.AlreadyTaken -> R.string.activation_code_taken_message
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setOnClicked {
            UserFieldDialogHelper.showEditFieldDialog(
                context,
                R.string.activate_premium_redeem,
                R.string.error_field_required,
                null,
                { it.isNotBlank() },
                { viewModel.onActivationCodeSubmitted(it) })
        }
        viewModel.eventStream.subscribe { onEvent(it) }.addTo(disposeBag)
    }

    override fun onDetachedFromWindow() {
        // clear() rather than dispose() keeps the bag reusable, because after dispose() any later
        // addTo on the next attach would dispose the new subscription immediately.
        disposeBag.clear()
        super.onDetachedFromWindow()
    }
}
