package com.jalrirel.android.settings

import android.annotation.SuppressLint
import android.content.Context
import org.kodein.di.android.ClosestKt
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
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.TypeReference
import org.kodein.type.TypeTokensJVMKt

import org.kodein.di.DIAwareKt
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

    private val diAware = object : DIAware {
        override val di: DI by ClosestKt.v(this@ActivatePremiumSettingView, "context")
        override val diContext: DIContext<*> get() = DIAwareKt.b
        override val diTrigger: DITrigger? get() = null
    }

    @VisibleForTesting
    val viewModel: ActivatePremiumSettingViewModel by DIAwareKt.b(
        diAware,
        GenericJVMTypeTokenDelegate(TypeTokensJVMKt.e(object : TypeReference<Map<String, Any>>() {}.superType), Map::class.java),
        GenericJVMTypeTokenDelegate(
            TypeTokensJVMKt.e(object : TypeReference<ActivatePremiumSettingViewModel>() {}.superType),
            ActivatePremiumSettingViewModel::class.java
        ),
        { emptyPrimitiveArgs() }
    )

    private val disposeBag = io.reactivex.rxjava3.disposables.CompositeDisposable()

    override fun getTitleTextRes(): Int = R.string.activate_premium_redeem

    private fun onEvent(event: Event) {
        when (event) {
            Event.Subscribed -> Toast.makeText(
                context.applicationContext, R.string.premium_sell_congratulations, Toast.LENGTH_SHORT
            ).show()
            is Event.Error -> showErrorDialog(event.toMessageRes())
        }
    }

    private fun showErrorDialog(@StringRes message: Int) {
        // The dialog can be dismissed by back or an outside tap; OK has no listener and only
        // closes it.
        AlertDialog.a_2(context)
            .c(message)
            .e(R.string.ok, null)
            // cancelable
            .also { it.a.m = true }
            .a()
            .show()
    }

    /**
     * Exhaustive over the sealed Error type, so adding an Error subclass fails compilation until
     * it gets a message.
     */
    private fun Event.Error.toMessageRes(): Int = when (this) {
        Event.Error.InvalidCode -> R.string.invalid_activation_code_message
        Event.Error.NetworkError -> R.string.network_error_message
        Event.Error.AlreadyTaken -> R.string.activation_code_taken_message
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setOnClicked {
            // The dialog rejects blank or whitespace-only codes, so they never reach the view
            // model.
            UserFieldDialogHelper.showEditFieldDialog(
                context,
                R.string.activate_premium_redeem,
                R.string.error_field_required,
                null,
                { it.isNotBlank() },
                { viewModel.onActivationCodeSubmitted(it) })
        }
        // Subscribed on every attach and disposed on detach, so a reattached view holds exactly
        // one subscription and events are not handled twice.
        androidx.viewbinding.ViewBindings.f(viewModel.eventStream.e { onEvent(it) }, disposeBag)
    }

    override fun onDetachedFromWindow() {
        // Dispose before calling super so no event reaches this view after it leaves the window.
        disposeBag.e()
        super.onDetachedFromWindow()
    }
}
