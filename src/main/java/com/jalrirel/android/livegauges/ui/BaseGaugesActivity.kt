/*
 * Hosts a gauge screen made of three parts: the subclass's gauge fragment inside a MirroredLayout,
 * a tap menu that slides in and out horizontally, and an optional configure panel that slides
 * vertically. onCreate installs the fragments. It then waits for the first layout of each sliding
 * container before hiding it, because the animators take their distances from the measured width
 * and height. A tap on the gauges toggles the tap menu, and the exit arrow closes both panels. The
 * tap menu's flip, exit and gear callbacks come back through TapMenuFragmentActivity, while
 * subclasses supply the fragments, the screen tag for engagement events and the dismissal hook.
 */
package com.jalrirel.android.livegauges.ui

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.main.toolbox.ToolboxEngagement
import com.jalrirel.two.R
import org.kodein.di.instance
import io.embrace.android.embracesdk.ViewSwazzledHooks

abstract class BaseGaugesActivity : BaseActivity(), TapMenuFragment.TapMenuFragmentActivity,
    View.OnClickListener {
    /**
     * Lazy, so onCreate, onStart and setConfigureMenuActive all work with the same fragment
     * instance.
     */
    private val tapMenuFragment: TapMenuFragment by lazy {
        TapMenuFragment.newInstance()
    }
    private val configureLayoutContainer: ConstraintLayout
        get() = findViewById(R.id.configure_layout_container)
    /**
     * A new animator is built on each access, so it uses the container's height at that moment.
     * With a height of 400 px it moves translationY from 0 to 400 over 250 ms, sliding the panel
     * down by its own height. Before layout the height is 0 and the animation moves nothing.
     */
    private val configureLayoutHideAnimator: ObjectAnimator
        get() = ObjectAnimator.ofFloat(
            configureLayoutContainer,
            View.TRANSLATION_Y,
            0f,
            configureLayoutContainer.height.toFloat()
        ).apply {
            duration = 250
        }
    /**
     * Reverse of the hide animator: it runs from the current height back to 0, for example from
     * 400 to 0.
     */
    private val configureLayoutShowAnimator: ObjectAnimator
        get() = ObjectAnimator.ofFloat(
            configureLayoutContainer,
            View.TRANSLATION_Y,
            configureLayoutContainer.height.toFloat(),
            0f
        ).apply {
            duration = 250
        }

    // Resolves the ToolboxEngagement tracker from the dependency provider
    val engagementEventService: ToolboxEngagement by dependencyProvider.instance()
    private val exitDownArrow: AppCompatImageView
        get() = findViewById(R.id.exit_down_arrow)
    abstract val gaugeFragment: Fragment
    private var isConfigureMenuActive: Boolean = true
    private var isTapMenuShown: Boolean = true
    abstract val liveDataScreen: ToolboxEngagement.LiveDataScreen
    abstract val configureMenuFragment: Fragment?
    private val mirroredGaugesFragmentContainer: MirroredLayout
        get() = findViewById(R.id.mirrored_gauge_fragment_container)
    private val tapMenuFragmentContainer: FrameLayout
        get() = findViewById(R.id.tap_menu_fragment_container)
    /**
     * Same scheme on the X axis: hiding moves the menu right by its own width, and showing moves
     * it back to 0.
     */
    private val tapMenuHideAnimator: ObjectAnimator
        get() = ObjectAnimator.ofFloat(
            tapMenuFragmentContainer,
            View.TRANSLATION_X,
            0f,
            tapMenuFragmentContainer.width.toFloat()
        ).apply {
            duration = 250
        }
    private val tapMenuShowAnimator: ObjectAnimator
        get() = ObjectAnimator.ofFloat(
            tapMenuFragmentContainer,
            View.TRANSLATION_X,
            tapMenuFragmentContainer.width.toFloat(),
            0f
        ).apply {
            duration = 250
        }

    /**
     * Each branch compares against a fresh findViewById result, and clicks on any other view do
     * nothing.
     */
    private fun handleClick(v: View) {
        when (v) {
            exitDownArrow -> {
                hideConfigureLayout()
                setTapMenuShown(false)
            }
            mirroredGaugesFragmentContainer -> toggleTapMenu()
        }
    }

    /**
     * The subclass hook runs before the panel starts sliding away, and this includes the automatic
     * hide after the first layout.
     */
    private fun hideConfigureLayout() {
        onGaugesConfigureDismissed()
        configureLayoutHideAnimator.start()
    }

    /**
     * The flag is set when the animation starts, not when it ends, so toggleTapMenu reads the new
     * state at once.
     */
    private fun setTapMenuShown(isTapMenuShown: Boolean) {
        (if (isTapMenuShown) tapMenuShowAnimator else tapMenuHideAnimator).start()
        this.isTapMenuShown = isTapMenuShown
    }

    private fun showConfigureLayout() {
        configureLayoutShowAnimator.start()
    }

    private fun toggleTapMenu() {
        setTapMenuShown(!isTapMenuShown)
    }

    /**
     * Returns true if the Gauges appear to be flipped
     */
    val isFlipped: Boolean
        get() = mirroredGaugesFragmentContainer.isMirrored

    /**
     * Called when the configuration menu is dismissed.
     */
    abstract fun onGaugesConfigureDismissed()

    /**
     * Called when the configure gear in the tap menu is clicked
     */
    override fun onConfigureGearClicked() {
        showConfigureLayout()
    }

    // region Overrides
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_gauges)
        // The configure container is filled only when the subclass returns a configure fragment.
        // Otherwise it stays empty and onStart hides the gear.
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.tap_menu_fragment_container, tapMenuFragment)
            replace(R.id.mirrored_gauge_fragment_container, gaugeFragment)
            configureMenuFragment?.let { replace(R.id.configure_container, it) }
            commit()
        }
        exitDownArrow.setOnClickListener(this)
        mirroredGaugesFragmentContainer.setOnClickListener(this)

        // This hides the tap menu fragment. For the logic on the display itself, see tapMenuHideAnimator and tapMenuShowAnimator
        tapMenuFragmentContainer.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // Runs once. The width is known at the first layout, so the hide moves the menu aside
            // by its full width, and then the listener removes itself.
            override fun onGlobalLayout() {
                setTapMenuShown(false)
                tapMenuFragmentContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        configureLayoutContainer.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // Same one-shot pattern for the configure panel, so onGaugesConfigureDismissed is also
            // called once at startup.
            override fun onGlobalLayout() {
                hideConfigureLayout()
                configureLayoutContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        setToImmersiveFullscreen()
    }

    override fun onExitClicked() {
        finish()
    }

    override fun onFlipScreenClicked() {
        // The event receives the mirrored state from before the toggle, because the toggle runs
        // after it.
        engagementEventService.flippedScreen(
            mirroredGaugesFragmentContainer.isMirrored,
            liveDataScreen
        )
        mirroredGaugesFragmentContainer.toggle()
    }

    public override fun onStart() {
        super.onStart()
        // Runs after super.onStart, by which point the tap menu fragment has its view, which the
        // gear lookup requires.
        tapMenuFragment.setConfigureMenuActive(configureMenuFragment != null)
    }

    override fun onClick(v: View) {
        // The Embrace click hook runs only when no subclass reports its own class id
        if (`$_getClassId`() == `$_classId`) {
            ViewSwazzledHooks.OnClickListener._preOnClick(this, v)
        }
        handleClick(v)
    }

    open fun `$_getClassId`(): Long = `$_classId`

    /**
     * Forwards to the tap menu, which shows or removes the gear. Calling this before the fragment
     * has a view throws.
     */
    fun setConfigureMenuActive(isConfigureMenuActive: Boolean) {
        tapMenuFragment.setConfigureMenuActive(isConfigureMenuActive)
        this.isConfigureMenuActive = isConfigureMenuActive
    }

    // endregion Overrides

    // region BaseGaugesActivity
    /**
     * Hides the navigation and status bars in sticky immersive mode. The bars are shown
     * again temporarily when the user swipes from the screen edge.
     */
    fun setToImmersiveFullscreen() {
        val decorView = window.decorView
        // The LAYOUT_ flags lay the content out as if the bars were absent, so it does not shift
        // when a swipe brings the bars back.
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_FULLSCREEN) // hide status bar
    }
    // endregion BaseGaugesActivity

    companion object {
        @JvmField
        var `$_classId`: Long = 524585300L
    }
}
