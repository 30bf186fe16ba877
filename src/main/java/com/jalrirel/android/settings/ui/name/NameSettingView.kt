/*
 * A settings row that shows the current name and opens an edit dialog for it. While the view is
 * attached to a window, it subscribes to the view model's state and event streams and collects
 * both subscriptions in disposeBag, which is cleared on detach. Each state updates the subtext and
 * sets a new click action whose dialog uses that state's name as its hint. Values the dialog
 * accepts go to onNameSubmitted. Network error events open an alert.
 */
package com.jalrirel.android.settings.ui.name

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AlertDialog
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.settings.data.utils.UserFieldDialogHelper
import com.jalrirel.android.settings.ui.BaseSettingView
import com.jalrirel.two.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class NameSettingView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseSettingView(context, attrs, defStyleAttr) {

    // DI resolved lazily from the closest DI container of this view's context
    private val diAware: DIAware = object : DIAware {
        override val di: DI by this@NameSettingView.closestDI()
    }

    /**
     * Resolved through diAware, with an empty argument map passed as the factory argument.
     */
    private val viewModel: NameSettingViewModel by diAware.instance<Map<String, Any>, NameSettingViewModel> {
        emptyPrimitiveArgs()
    }

    private val disposeBag = CompositeDisposable()

    override val titleTextRes: Int
        get() = R.string.settings_name_title

    override fun onDetachedFromWindow() {
        // clear, unlike dispose, leaves the bag usable, so the next attach can add fresh
        // subscriptions to it.
        disposeBag.clear()
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewModel.stateStream.subscribe { onState(it) }
            .disposeWith(disposeBag)
        viewModel.eventStream.subscribe { onEvent(it) }
            .disposeWith(disposeBag)
    }

    private fun onState(state: NameSettingViewModel.State) {
        subtext = state.currentName

        // Replaced on every state, so the dialog hint is always the latest name. verifyValue
        // treats empty or whitespace-only text as invalid.
        onClicked = {
            UserFieldDialogHelper.showEditFieldDialog(
                context = context,
                editTitleResId = R.string.settings_name_title,
                errorMessageResId = R.string.error_field_required,
                hintText = state.currentName,
                verifyValue = { !it.isBlank() },
                persistValue = { viewModel.onNameSubmitted(it) }
            )
        }
    }

    private fun onEvent(event: NameSettingViewModel.Event) {
        // The when is used as an expression over the sealed Event, so adding an event type makes
        // this fail to compile until it gets a branch.
        val text = when (event) {
            NameSettingViewModel.Event.NetworkError -> resources.getString(R.string.network_error_message)
        }
        this.showErrorDialog(text)
    }

    private fun showErrorDialog(message: String) {
        val dialogBuilder = AlertDialog.Builder(context)
        dialogBuilder.setTitle(R.string.error_title)
        // With a null listener, OK does nothing beyond dismissing the dialog.
        dialogBuilder.setPositiveButton(R.string.ok, null)
        dialogBuilder.setCancelable(true)
        dialogBuilder.setMessage(message)
        dialogBuilder.create()
            .show()
    }
}
