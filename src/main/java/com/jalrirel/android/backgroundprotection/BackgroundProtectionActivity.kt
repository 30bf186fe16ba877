/*
 * Shows the background protection screen, where a switch, a status text and an icon mirror the
 * view model's state stream. Toggling the switch asks the view model to enable protection, or to
 * disable it after a dialog that asks for an optional reason. The stream is subscribed in onStart
 * and disposed on stop. Each emitted state redraws the views and replaces the switch listener. A
 * link in the details text opens app support with the background protection topic.
 */
package com.jalrirel.android.backgroundprotection

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.view.MenuItem
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.jalrirel.android.appsupport.AppSupportLauncher
import com.jalrirel.android.extensions.nullIfBlank
import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.framework.controller.getArguments
import com.jalrirel.android.views.HyperlinkTextView
import com.jalrirel.two.R
import org.kodein.di.instance

class BackgroundProtectionActivity : BaseActivity() {
    /**
     * Resolved lazily through the DI provider, which passes this activity's Arguments to build the
     * view model.
     */
    private val viewModel: BackgroundProtectionViewModel by dependencyProvider.instance<Arguments, BackgroundProtectionViewModel>(fArg = { getArguments() })
    private val supportLauncher: AppSupportLauncher by dependencyProvider.instance()
    /**
     * False means the next state sets the icon directly; true means later states cross-fade from
     * the previous icon.
     */
    private var isFirstSet = false

    private fun enable() {
        viewModel.enableBackgroundProtection()
    }

    private fun disable() {
        // The reason is read only when the disable button is pressed; blank input is passed on as
        // null.
        val view = layoutInflater.inflate(
            R.layout.dialog_disable_background_protection_reason,
            null,
            false
        )
        val text = view.findViewById<EditText>(R.id.edit_text)!!
        // The switch has already been flipped off when this dialog opens, so Cancel and back both
        // set it on again; the view model was not asked to change, and the listener ignores this
        // because checked matches the ENABLED state.
        AlertDialog.Builder(this)
            .setView(view)
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                findViewById<Switch>(R.id.protection_enabled_switch)!!.isChecked = true
            }
            .setCancelable(true)
            .setOnCancelListener {
                findViewById<Switch>(R.id.protection_enabled_switch)!!.isChecked = true
            }
            .setPositiveButton(R.string.background_protection_disable_dialog_button_disable) { _, _ ->
                viewModel.disableBackgroundProtection(text.text?.nullIfBlank()?.toString())
            }
            .create()
            .show()
    }

    private fun onStateChanged(state: BackgroundProtectionViewModel.State) {
        val enabled = state == BackgroundProtectionViewModel.State.ENABLED
        findViewById<Switch>(R.id.protection_enabled_switch)!!.isChecked = enabled
        findViewById<TextView>(R.id.background_protection_enabled_text)!!.setText(
            when (state) {
                BackgroundProtectionViewModel.State.ENABLED -> R.string.background_protection_badge_enabled
                BackgroundProtectionViewModel.State.DISABLED -> R.string.background_protection_badge_disabled
            }
        )
        // The listener is replaced on every state so it compares against the latest state; a
        // change that already matches that state, such as the dialog restoring the switch,
        // triggers nothing.
        findViewById<Switch>(R.id.protection_enabled_switch)!!.setOnCheckedChangeListener { _, e ->
            if (enabled != e) {
                if (e) {
                    enable()
                } else {
                    disable()
                }
            }
        }
        setProtectionIcon(state)
    }

    private fun setProtectionIcon(state: BackgroundProtectionViewModel.State) {
        val iconEnabled = R.drawable.vehicle_protection_enabled
        val iconDisabled = R.drawable.vehicle_protection_disabled

        // The first icon is set directly; later changes cross-fade from the previous icon.
        if (!isFirstSet) {
            findViewById<AppCompatImageView>(R.id.background_protection_button)!!.setImageResource(
                when (state) {
                    BackgroundProtectionViewModel.State.ENABLED -> iconEnabled
                    BackgroundProtectionViewModel.State.DISABLED -> iconDisabled
                }
            )
            // This is reset on every start, so the first state after a restart sets the icon
            // directly.
            isFirstSet = true
            return
        }
        // The layers run from the opposite icon to the new one: DISABLED gives [enabled,
        // disabled], so the enabled icon fades out over 200 ms.
        val icons = when (state) {
            BackgroundProtectionViewModel.State.ENABLED -> listOf(iconDisabled, iconEnabled)
            BackgroundProtectionViewModel.State.DISABLED -> listOf(iconEnabled, iconDisabled)
        }.map { getDrawable(it) }.toTypedArray()

        val drawable = TransitionDrawable(icons)
        // With cross-fade, the first layer fades out as the second fades in, instead of the second
        // drawing over it.
        drawable.isCrossFadeEnabled = true

        findViewById<AppCompatImageView>(R.id.background_protection_button)!!.setImageDrawable(drawable)
        drawable.startTransition(200)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_background_protection)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Any link click opens support with the background protection topic; which link was
        // clicked is ignored.
        findViewById<HyperlinkTextView>(R.id.details_body)!!
            .setOnLinkClickListener { _, _, _ ->
                supportLauncher.launch(this@BackgroundProtectionActivity, BackgroundProtectionSupportTopic)
            }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The action bar's up arrow behaves like the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        isFirstSet = false
        // Because the subscription ends on stop, the views update only while the activity is
        // started.
        viewModel.stateStream
            .subscribe { onStateChanged(it) }
            .disposeOnStop()
    }

    enum class Source { SETTINGS, NOTIFICATION }
    companion object {
        internal const val EXTRA_SOURCE_LOCATION = "EXTRA_SOURCE_LOCATION"

        /**
         * The source travels as its enum name string under EXTRA_SOURCE_LOCATION.
         */
        fun createLaunchIntent(context: Context, sourceLocation: Source): Intent =
            Intent(context, BackgroundProtectionActivity::class.java).apply {
                putExtra(EXTRA_SOURCE_LOCATION, sourceLocation.name)
            }
    }
}
