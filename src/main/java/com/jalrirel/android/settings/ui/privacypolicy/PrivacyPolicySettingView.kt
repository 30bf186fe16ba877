/*
 * Settings row that, once attached to a window, opens the privacy policy through a DocumentViewer
 * from the nearest DI container when tapped.
 */
package com.jalrirel.android.settings.ui.privacypolicy

import android.content.Context
import android.util.AttributeSet

import com.jalrirel.android.documentviewer.DocumentViewer
import com.jalrirel.android.settings.ui.BaseSettingView
import com.jalrirel.two.R

import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class PrivacyPolicySettingView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        BaseSettingView(context, attrs, defStyleAttr) {

    // Resolves dependencies from the DI container closest to this view's context.
    private val diAware: DIAware = object : DIAware {
        override val di: DI by closestDI(this@PrivacyPolicySettingView.context)
    }

    /**
     * Kodein's instance() delegate is lazy, so this lookup runs on first access, at the first tap.
     */
    private val documentViewer: DocumentViewer by diAware.instance()

    override val titleTextRes: Int
        get() = R.string.settings_privacy_title

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Set on every attach, after the base class has done its own attach work.
        setOnClicked { documentViewer.showPrivacyPolicy(context) }
    }
}
