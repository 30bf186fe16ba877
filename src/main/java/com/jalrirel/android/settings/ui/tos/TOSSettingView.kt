/*
 * Settings row that, once attached to a window, opens the terms of service through a
 * DocumentViewer from the nearest DI container when tapped.
 */
package com.jalrirel.android.settings.ui.tos

import android.content.Context
import android.util.AttributeSet

import com.jalrirel.android.documentviewer.DocumentViewer
import com.jalrirel.android.settings.ui.BaseSettingView
import com.jalrirel.two.R

import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class TOSSettingView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        BaseSettingView(context, attrs, defStyleAttr) {

    // Resolves dependencies from the DI container closest to this view's context.
    private val diAware: DIAware = object : DIAware {
        override val di: DI by closestDI(this@TOSSettingView.context)
    }

    /**
     * Kodein resolves this lazily on first access, which is the first tap, so building the view
     * does no lookup.
     */
    private val documentViewer: DocumentViewer by diAware.instance()

    override val titleTextRes: Int
        get() = R.string.settings_tos_title

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered after super.onAttachedToWindow(), and again on each later attach.
        setOnClicked { documentViewer.showTos(context) }
    }
}
