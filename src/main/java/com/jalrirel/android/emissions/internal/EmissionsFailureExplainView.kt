/*
 * A frame view whose button opens an emissions precheck article in a browser. It inflates its
 * layout in init and gets a BrowserLauncher from the nearest DI container. It wires the button
 * each time it is attached to a window.
 */
package com.jalrirel.android.emissions.internal

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.two.R
import org.kodein.di.DIAware
import org.kodein.di.instance

internal class EmissionsFailureExplainView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_emissions_failure_explain, this)
    }

    private val diAware: DIAware = EmissionsFailureExplainViewDiAware(this)
    /**
     * Resolved lazily through the delegate, so the lookup happens on the first click, while the
     * view is attached.
     */
    private val browserLauncher: BrowserLauncher by diAware.instance()
    private val goToBlogButton: Button get() = findViewById(R.id.go_to_blog_button)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Set again on every attach; each call replaces the previous listener.
        goToBlogButton.setOnClickListener { goToBlog() }
    }

    private fun goToBlog() {
        browserLauncher.launch(
            context,
            Uri.parse("https://www.carapp.example/blog/emissions-precheck/")
        )
    }
}
