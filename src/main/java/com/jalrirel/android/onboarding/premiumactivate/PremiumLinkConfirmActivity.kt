/*
 * A confirmation screen with a toolbar back button and a continue button that closes it. It logs
 * an engagement event each time it resumes, and other code opens it through getLaunchIntent.
 */
package com.jalrirel.android.onboarding.premiumactivate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button

import androidx.appcompat.widget.Toolbar

import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.framework.controller.emptyArguments
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents
import com.jalrirel.two.R

import org.kodein.di.instance

class PremiumLinkConfirmActivity : BaseActivity(), TracksEvents {

    override val endpoint: TrackingEndpoint by dependencyProvider.instance()


    /**
     * The view is looked up again on every access rather than cached, so it can only be used after
     * setContentView has run in onCreate.
     */
    private val toolbar: Toolbar
        get() = findViewById(R.id.toolbar)

    private val continueButton: Button
        get() = findViewById(R.id.continue_button)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium_link_confirm)
        giveToolbarBackButton(toolbar)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first, so coming back to this screen from
        // another one logs the event again.
        trackEngagementEvent("premium link alert shown", emptyArguments())
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, after onCreate has inflated the layout. Setting it again on a later
        // start replaces the earlier listener instead of adding a second one.
        continueButton.setOnClickListener { finish() }
    }

    companion object {
        fun getLaunchIntent(context: Context): Intent =
            Intent(context, PremiumLinkConfirmActivity::class.java)
    }
}
