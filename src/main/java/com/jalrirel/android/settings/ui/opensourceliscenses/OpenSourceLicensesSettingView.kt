/*
 * A settings row titled with the open source licenses string; once the view is attached, a click
 * opens the licenses through a DocumentViewer that Kodein resolves from the nearest container of
 * the view's context.
 */
package com.jalrirel.android.settings.ui.opensourceliscenses

import android.content.Context
import android.util.AttributeSet

import com.jalrirel.android.documentviewer.DocumentViewer
import com.jalrirel.android.settings.ui.BaseSettingView
import com.jalrirel.two.R

import org.kodein.di.AnyDIContext
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.di.DITrigger
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class OpenSourceLicensesSettingView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseSettingView(context, attrs, defStyleAttr) {

    override val titleTextRes: Int get() = R.string.open_source_licenses

    /**
     * This object lets the view use Kodein's instance() delegate without the view itself
     * implementing DIAware.
     */
    private val diAware = object: DIAware {
        override val di: DI by closestDI(context)
        override val diContext: DIContext<*> = AnyDIContext
        override val diTrigger: DITrigger? = null
    }
    /**
     * Resolved lazily, so the lookup happens on first use inside the click handler rather than at
     * construction.
     */
    private val documentViewer: DocumentViewer by diAware.instance()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setOnClicked {
            documentViewer.showOpenSourceLicenses(context)
        }
    }
}
