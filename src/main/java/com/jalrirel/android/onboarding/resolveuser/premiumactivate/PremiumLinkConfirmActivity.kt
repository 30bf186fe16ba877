/*
 * Shows a confirmation screen for a premium activation link. The toolbar's up arrow acts as back,
 * and the continue button closes the screen. Each time the screen resumes, a Mixpanel event is
 * logged. Other code opens the screen through getLaunchIntent.
 */
package com.jalrirel.android.onboarding.resolveuser.premiumactivate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.two.R

import org.kodein.di.DIAware
import org.kodein.di.instance

class PremiumLinkConfirmActivity : AppCompatActivity() {
    private val diAware: DIAware = bindDiAware()
    /**
     * Resolved lazily from the DI container, so the first lookup happens in onResume.
     */
    private val mixpanel: Mixpanel by diAware.instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium_link_confirm)

        // Reads the getter once here, because each access runs findViewById again.
        val toolbar = toolbar
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, so coming back from the background logs the event again.
        mixpanel.trackEvent("premium link alert shown", emptyPrimitiveArgs())
    }

    override fun onStart() {
        super.onStart()
        // Reattached each time the activity starts; pressing continue finishes the screen without
        // setting a result.
        continueButton.setOnClickListener { finish() }
    }

    companion object {
        fun getLaunchIntent(context: Context): Intent {
            return Intent(context, PremiumLinkConfirmActivity::class.java)
        }
    }

    /**
     * Looked up anew on each access, which only works after setContentView has run in onCreate.
     */
    private val continueButton: Button
        get() {
            return findViewById(R.id.continue_button)
        }
    private val toolbar: Toolbar
        get() {
            return findViewById(R.id.toolbar)
        }
}
