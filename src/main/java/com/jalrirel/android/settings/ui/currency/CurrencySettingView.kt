/*
 * Shows a settings row whose subtext is the view model's selected currency and which, when
 * clicked, opens a list dialog of five fixed currencies. The view subscribes to the view model's
 * state stream on attach and clears that subscription on detach, so state reaches it only while it
 * is attached. A tap in the dialog passes the chosen currency to the view model, and any state the
 * view model then emits updates the subtext.
 */
package com.jalrirel.android.settings.ui.currency

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import androidx.appcompat.app.AlertDialog
import com.jalrirel.android.settings.ui.BaseSettingView
import com.jalrirel.two.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import java.util.Currency

class CurrencySettingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): BaseSettingView(context, attrs, defStyleAttr) {
    override val titleTextRes: Int
        get() = R.string.currency_title

    // DI resolved from the view's context
    private val diAware = bindDiAware()

    private val viewModel by diAware.bindLegacyViewModel<CurrencySettingViewModel>()

    private val disposeBag = CompositeDisposable()

    private fun showMileageUnitOptionsDialog() {
        val options = SUPPORTED_CURRENCIES
        // The labels keep the order of options, so the index the dialog reports maps straight back
        // to the same Currency.
        val items = options
            .map { it.displayName }
            .toTypedArray()
        AlertDialog.Builder(context)
            .setItems(items) { _: DialogInterface, index: Int ->
                viewModel.onCurrencySelected(options[index])
            }
            .setCancelable(true)
            .create()
            .show()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewModel
            .stateStream
            .subscribe {
                onState(it)
            }
            .addTo(disposeBag)

        onClicked = {
            showMileageUnitOptionsDialog()
        }
    }

    override fun onDetachedFromWindow() {
        // clear() disposes the current subscriptions but leaves the bag usable, so the next attach
        // can add a new subscription.
        disposeBag.clear()
        super.onDetachedFromWindow()
    }

    private fun onState(state: CurrencySettingViewModel.State) {
        subtext = state.selectedCurrency.displayName
    }

    companion object {
        private val SUPPORTED_CURRENCIES = listOf(
            Currency.getInstance("USD"),
            Currency.getInstance("EUR"),
            Currency.getInstance("GBP"),
            Currency.getInstance("CAD"),
            Currency.getInstance("AUD"))
    }
}
