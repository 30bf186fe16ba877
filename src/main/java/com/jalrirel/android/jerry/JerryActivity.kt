/*
 * Shows a page whose call-to-action button logs a click through JerryTracker and then opens a
 * browser link built from the launch flow. A page view is logged on every resume. Callers start it
 * with the intent from getLaunchIntent, which stores the JerryFlow extra that the flow getter
 * reads back.
 */
package com.jalrirel.android.jerry

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.arguments.getPrimitiveArgs
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.jerry.databinding.ActivityJerryBinding
import com.jalrirel.android.jerry.internal.JerryTracker
import com.jalrirel.android.jerry.internal.getJerryLink
import com.jalrirel.android.utils.BrowserLauncher
import org.kodein.di.instance

class JerryActivity : AppCompatActivity() {

    private val diAware = bindDiAware()
    /**
     * Lazy because property initializers run before the activity is attached, when layoutInflater
     * isn't usable yet.
     */
    private val binding by lazy { ActivityJerryBinding.inflate(layoutInflater) }

    private val browserLauncher: BrowserLauncher by diAware.instance()
    private val jerryTracker: JerryTracker by diAware.instance()

    enum class JerryFlow {
        SCAN_PAGE_TILE
    }

    private val flow: JerryFlow
        get() = getPrimitiveArgs()[JERRY_FLOW_KEY] as JerryFlow

    private fun goToJerryLink() {
        val jerryLink = getJerryLink(flow)
        browserLauncher.launch(this, jerryLink)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.ctaButton.run {
            text = context.getString(R.string.cta_see_your_quote)
            setOnClickListener {
                jerryTracker.clickedCta(flow = flow)
                goToJerryLink()
            }
        }

        val toolbar = binding.toolbar

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so returning from the browser logs another view.
        jerryTracker.viewedJerryPage(flow = flow)
    }

    companion object {
        private const val JERRY_FLOW_KEY = "jerry_flow_key"

        private fun Intent.withFlow(flow: JerryFlow): Intent {
            return putExtra(JERRY_FLOW_KEY, flow)
        }

        fun getLaunchIntent(context: Context, flow: JerryFlow): Intent {
            return Intent(context, JerryActivity::class.java).withFlow(flow)
        }
    }
}
