/*
 * Shows a confirmation screen whose toolbar up arrow goes back, whose continue button closes the
 * activity, and whose opt-out text opens a help article in a browser. Callers start it through
 * getLaunchIntent, and the browser launcher is supplied by dependency injection.
 */
package com.jalrirel.android.premiumsell2.internal.ui.postwinbackconfirm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.turnAllTextIntoALink
import com.jalrirel.android.premiumsell2.databinding.ActivityPostWinbackConfirmBinding
import com.jalrirel.android.utils.BrowserLauncher
import org.kodein.di.instance

internal class PostWinbackConfirmActivity : AppCompatActivity() {
    companion object {
        fun getLaunchIntent(context: Context): Intent =
            Intent(context, PostWinbackConfirmActivity::class.java)
    }

    /**
     * Inflated on its first access, which is the toolbar setup in onCreate, so setContentView
     * later reuses the same instance.
     */
    private val binding by lazy {
        ActivityPostWinbackConfirmBinding.inflate(layoutInflater)
    }

    private val diAware = bindDiAware()

    /**
     * Resolved through the DI-aware delegate rather than built here, so tests or other bindings
     * can swap the launcher.
     */
    private val browserLauncher: BrowserLauncher by diAware.instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.toolbar.let {
            setSupportActionBar(it)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            it.setNavigationOnClickListener { onBackPressed() }
        }

        setContentView(binding.root)

        binding.continueButton.setOnClickListener { onContinueClicked() }

        binding.optOutLink.turnAllTextIntoALink {
            onOptOutLinkClicked(this)
        }
    }

    /**
     * Hands the fixed help URL and the given context to the injected launcher, which decides how
     * the page opens.
     */
    private fun onOptOutLinkClicked(linkClicked: Context) {
        browserLauncher.launch(
            linkClicked,
            "https://help.example/hc/en-us/articles/360027787591-How-do-I-cancel-the-Premium-Subscription-".toUri()
        )
    }

    private fun onContinueClicked() {
        finish()
    }
}
