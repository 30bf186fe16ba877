/*
 * Shows a logout row that passes clicks to a view model resolved through Kodein, and reacts to the
 * events that view model streams back. A ShowConfirmation event opens a dialog whose confirm,
 * cancel-button and cancel outcomes go back to the view model as true or false. A Logout event
 * launches the splash screen and finishes the host activity. The event subscription lives only
 * between attach and detach.
 */
package com.jalrirel.android.settings.ui.logout

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AlertDialog
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.onboarding.SplashScreenActivity
import com.jalrirel.android.settings.ui.BaseSettingView
import com.jalrirel.two.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

/**
 * A setting view that allows the user to log out.
 */
class LogoutSettingView constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : BaseSettingView(context, attrs, defStyleAttr) {

    override val titleTextRes: Int
        get() = R.string.right_menu_action_logout

    /**
     * Wraps the closest DI container of this view in a DIAware, so the viewModel delegate below
     * can resolve from it.
     */
    private val diAware: DIAware = object: DIAware {
        override val di: DI by this@LogoutSettingView.closestDI()
    }

    /**
     * Resolved with an empty argument map, so the binding must be a factory taking a Map<String,
     * Any>.
     */
    private val viewModel: LogoutSettingViewModel by diAware.instance<Map<String, Any>, LogoutSettingViewModel> {
        emptyPrimitiveArgs()
    }

    private val disposeBag = CompositeDisposable()

    private fun logout() {
        SplashScreenActivity.launch(context, true)
        // The as? cast yields null when the context is not an Activity, and then only the splash
        // screen is launched.
        val activity = context as? Activity
        activity?.finish()
    }

    private fun onEvent(event: LogoutSettingViewModel.Event) {
        when (event) {
            LogoutSettingViewModel.Event.ShowConfirmation -> {
                showConfirmationDialog()
            }
            LogoutSettingViewModel.Event.Logout -> {
                logout()
            }
        }
    }

    private fun showConfirmationDialog() {
        AlertDialog.Builder(context).run {
            setTitle(R.string.right_menu_action_logout)
            setPositiveButton(R.string.yes_im_sure) { _, _ ->
                viewModel.respondedToConfirmDialog(true)
            }
            setNegativeButton(R.string.cancel) { _, _ ->
                viewModel.respondedToConfirmDialog(false)
            }
            // Cancelling the dialog by back press or outside touch counts as a refusal, the same
            // as the cancel button.
            setOnCancelListener {
                viewModel.respondedToConfirmDialog(false)
            }
            setMessage(R.string.settings_logout_warning)
            create().show()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach adds one subscription to disposeBag, so events are handled only while the
        // view is on screen.
        viewModel.getEventStream().subscribe(::onEvent).addTo(disposeBag)

        setOnClicked {
            viewModel.logoutClicked()
        }
    }

    override fun onDetachedFromWindow() {
        // clear disposes the subscriptions but keeps the bag usable, so a later reattach can
        // subscribe again.
        disposeBag.clear()
        super.onDetachedFromWindow()
    }
}
