/*
 * Base Activity that provides a Kodein DI lookup, disposes tracked Rx subscriptions in onStop and
 * routes onActivityResult to listeners registered by tag. It also makes the toolbar's Up button
 * finish the activity. In onCreate it removes the saved fragment state from the bundle before
 * calling super, so fragments are not restored after recreation.
 */
package com.jalrirel.android.framework.controller

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity

import io.reactivex.disposables.CompositeDisposable

import com.jalrirel.android.framework.activityresult.ActivityResultListener

import org.kodein.di.DIAware
import org.kodein.di.DITrigger
import org.kodein.di.android.closestDI

import io.reactivex.disposables.Disposable

import org.kodein.di.DI

abstract class BaseActivity : AppCompatActivity(), BaseController {

    override val dependencyProvider = DependencyProvider()

    /**
     * Holds subscriptions added through disposeOnStop; clear disposes them but keeps the tracker
     * usable for later additions.
     */
    private val subscriptionTracker = CompositeDisposable()

    /**
     * Keyed by tag, so registering a second listener with the same tag replaces the first.
     */
    private val activityResultListeners = mutableMapOf<String, ActivityResultListener>()

    // Falls back to the default key when the field can't be read
    private fun getFragmentBundleKey(): String = try {
        // Reads the key name from FragmentActivity by reflection.
        FragmentActivity::class.java.getDeclaredField("FRAGMENTS_TAG").get(null) as String
    } catch (e: Exception) { "android:support:fragments" }

    /**
     * Removes the fragment state entry from the saved bundle in place and returns that same
     * bundle.
     */
    private fun Bundle.withoutFragments() = apply { remove(getFragmentBundleKey()) }

    /**
     * A subscription added after onStop stays alive until the next onStop.
     */
    fun Disposable.disposeOnStop() {
        subscriptionTracker.add(this)
    }

    fun giveToolbarBackButton(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun isHomeButton(item: MenuItem?) = item?.itemId == android.R.id.home

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the first listener with a matching requestCode gets the result, in registration
        // order when several share a code; an unmatched code is ignored.
        activityResultListeners.values.find { it.requestCode == requestCode }?.onMatchingActivityResult(resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A null state stays null; otherwise super sees no fragment state to restore.
        super.onCreate(savedInstanceState?.withoutFragments())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when {
        // Home/Up finishes the activity instead of navigating to a parent, and returning true
        // marks the item as handled.
        isHomeButton(item) -> { finish(); true }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        subscriptionTracker.clear()
        super.onStop()
    }

    fun registerActivityResultListener(activityResultListener: ActivityResultListener) {
        activityResultListeners[activityResultListener.tag] = activityResultListener
    }

    inner class DependencyProvider: DIAware {
        override val diTrigger: DITrigger? = null
        /**
         * Resolves the nearest DI container from this activity's context, lazily on first access.
         */
        override val di: DI by closestDI(this@BaseActivity)
    }
}
