/*
 * A settings row that collects a new password in an edit dialog and hands it to a view model from
 * Kodein. It shows the view model's events as error dialogs, or as a restart through the splash
 * screen. Events are subscribed only while the view is attached, and every subscription made on
 * attach is cleared on detach. The click handler is installed on attach as well.
 */
package com.jalrirel.android.settings.ui.password

import android.app.Activity
import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.app.AlertDialog

import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.extensions.isValidPassword
import com.jalrirel.android.onboarding.SplashScreenActivity
import com.jalrirel.android.settings.data.utils.UserFieldDialogHelper
import com.jalrirel.android.settings.ui.BaseSettingView
import com.jalrirel.two.R

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

import org.kodein.di.AnyDIContext
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.di.DITrigger
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class PasswordSettingView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseSettingView(context, attrs, defStyleAttr) {

    override val titleTextRes: Int get() = R.string.settings_password_title

    private val diAware = object : DIAware {
        override val di: DI by closestDI(context)
        override val diContext: DIContext<*> = AnyDIContext
        override val diTrigger: DITrigger? = null
    }

    /**
     * Lazily resolved with empty arguments, so the view model exists from the first subscription
     * on attach.
     */
    internal val viewModel: PasswordSettingViewModel by diAware.instance {
        emptyPrimitiveArgs()
    }

    /**
     * Holds the event subscription and is cleared on detach, so it can be filled again on the next
     * attach.
     */
    private val disposeBag = CompositeDisposable()

    private fun logout() {
        SplashScreenActivity.launch(context, true)
        (context as? Activity)?.finish()
    }

    /**
     * Used as an expression over the sealed Event, so adding an Event subclass fails to compile
     * until it is handled here.
     */
    private fun onEvent(event: PasswordSettingViewModel.Event) = when (event) {
        PasswordSettingViewModel.Event.Logout -> logout()
        PasswordSettingViewModel.Event.NetworkError -> {
            val message = resources.getString(R.string.network_error_message)
            showErrorDialog(message)
        }
        PasswordSettingViewModel.Event.BadPassword -> {
            val message = resources.getString(R.string.error_invalid_password)
            showErrorDialog(message)
        }
    }

    /**
     * Creates a cancelable dialog with a single OK button that only dismisses it.
     */
    private fun showErrorDialog(message: String) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.error_title)
        builder.setPositiveButton(R.string.ok, null)
        builder.setCancelable(true)
        builder.setMessage(message)
        val alert = builder.create()
        alert.show()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Subscribing on every attach is safe because the detach clear removes the old
        // subscription, and repeated attach and detach cycles do not stack handlers.
        viewModel.eventStream.subscribe { onEvent(it) }.addTo(disposeBag)
        setOnClicked {
            // Input must pass isValidPassword before onFinish forwards it, so BadPassword can come
            // only from the change request itself.
            UserFieldDialogHelper.showEditFieldDialog(
                context,
                R.string.settings_password_title,
                R.string.error_invalid_password,
                "",
                isValueValid = { it.isValidPassword() },
                onFinish = { viewModel.passwordEntered(it) },
            )
        }
    }

    override fun onDetachedFromWindow() {
        // clear() is used rather than dispose(), so the bag is still usable after detach; a
        // disposed bag would at once dispose anything added on a later attach.
        disposeBag.clear()
        super.onDetachedFromWindow()
    }
}
