/*
 * Hosts a fullscreen gauge screen with a tap menu and an optional configure panel, and leaves the
 * gauge fragment, the configure fragment and the screen type to subclasses. onCreate puts the
 * fragments in their containers, wires the clicks, and starts with both panels hidden. Tapping the
 * gauges toggles the tap menu. The menu reports gear, flip and exit presses through the
 * TapMenuFragmentActivity callbacks, which open the configure panel, log a flip and mirror the
 * gauges, or finish the activity.
 */
package com.jalrirel.android.gaugesbase

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.jalrirel.android.extensions.bindDiAware

import io.embrace.android.embracesdk.ViewSwazzledHooks

import org.kodein.di.instance

abstract class BaseGaugesActivity : AppCompatActivity(), TapMenuFragment.TapMenuFragmentActivity, View.OnClickListener {
    companion object {
        @JvmField
        var `$_classId`: Long = 3378049031L
    }

    /**
     * Each of these getters looks the view up again on every access and throws if the id is
     * missing, so they can only be used after setContentView in onCreate.
     */
    private val configureLayoutContainer: ConstraintLayout
        get() = requireViewById(R.id.configure_layout_container)
    private val exitDownArrow: AppCompatImageView
        get() = requireViewById(R.id.exit_down_arrow)
    private val mirroredGaugesFragmentContainer: MirroredLayout
        get() = requireViewById(R.id.mirrored_gauge_fragment_container)
    private val tapMenuFragmentContainer: FrameLayout
        get() = requireViewById(R.id.tap_menu_fragment_container)

    private val diAware = bindDiAware()
    val engagementEventService: GaugesEngagement by diAware.instance()

    /**
     * Lazy, so onCreate and the later menu calls all reach the same tap menu instance for the
     * activity's lifetime.
     */
    private val tapMenuFragment: TapMenuFragment by lazy { TapMenuFragment.newInstance() }
    abstract val configureMenuFragment: Fragment?
    private var isTapMenuShown = true
    private var isConfigureMenuActive = true
    abstract val gaugeFragment: Fragment
    abstract val liveDataScreen: GaugesEngagement.LiveDataScreen

    private fun handleClick(v: View) {
        when (v) {
            exitDownArrow -> {
                hideConfigureLayout()
                setTapMenuShown(false)
            }
            mirroredGaugesFragmentContainer -> toggleTapMenu()
        }
    }

    abstract fun onGaugesConfigureDismissed()

    /**
     * When a subclass returns a different id from $_getClassId, the click goes straight to
     * handleClick; otherwise the Embrace hook runs first.
     */
    override fun onClick(v: View) {
        if (`$_getClassId`() != `$_classId`) {
            handleClick(v)
        } else {
            ViewSwazzledHooks.OnClickListener._preOnClick(this, v)
            handleClick(v)
        }
    }

    override fun onConfigureGearClicked() {
        showConfigureLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_gauges)

        setToImmersiveFullscreen()

        // Replacing drops the fragments restored after a recreate, so the ones held here are shown.
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.tap_menu_fragment_container, tapMenuFragment)
            replace(R.id.mirrored_gauge_fragment_container, gaugeFragment)

            configureMenuFragment?.let {
                replace(R.id.configure_fragment_container, it, null)
            }
        }.commit()

        exitDownArrow.setOnClickListener(this)
        mirroredGaugesFragmentContainer.setOnClickListener(this)

        // hideConfigureLayout also calls onGaugesConfigureDismissed, so subclasses get that
        // callback once during creation, before the committed transaction has run.
        setTapMenuShown(false)
        hideConfigureLayout()
    }

    override fun onExitClicked() {
        finish()
    }

    override fun onFlipScreenClicked() {
        // Passes isMirrored before toggle, so the event records the orientation from before the
        // flip.
        engagementEventService.flippedScreen(mirroredGaugesFragmentContainer.isMirrored, liveDataScreen)

        mirroredGaugesFragmentContainer.toggle()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start and sets the menu's configure entry again from whether a configure
        // fragment exists.
        tapMenuFragment.setConfigureMenuActive(configureMenuFragment != null)
    }

    fun setConfigureMenuActive(active: Boolean) {
        tapMenuFragment.setConfigureMenuActive(active)
        this.isConfigureMenuActive = active
    }

    fun setToImmersiveFullscreen() {
        // On API 30 and up the status bar is hidden through the insets controller; older versions
        // fall back to the deprecated fullscreen window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            @Suppress("DEPRECATION")
            window.apply {
                setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }
        }
        supportActionBar?.hide()
    }

    private fun setTapMenuShown(shown: Boolean) {
        tapMenuFragmentContainer.visibility = if (shown) View.VISIBLE else View.GONE
        isTapMenuShown = shown
    }

    private fun showConfigureLayout() {
        configureLayoutContainer.visibility = View.VISIBLE
    }

    private fun hideConfigureLayout() {
        onGaugesConfigureDismissed()
        configureLayoutContainer.visibility = View.GONE
    }

    private fun toggleTapMenu() {
        setTapMenuShown(!isTapMenuShown)
    }

    open fun `$_getClassId`(): Long {
        return BaseGaugesActivity.`$_classId`
    }
}
