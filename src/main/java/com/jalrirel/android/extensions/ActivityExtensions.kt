package com.jalrirel.android.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.preferredvehicle.internal.NetworkRetryDialog
import okhttp3.HttpUrl
import org.kodein.di.DIAware

/**
 * The activity this view is shown in, or null when its context belongs to none.
 */
fun View.getActivity(): AppCompatActivity? = context.activityOrNull

fun View.requireActivity(): AppCompatActivity =
    getActivity() ?: throw IllegalStateException("View $this is not attached to an activity")

fun View.requireBaseActivity(): BaseActivity = requireActivity() as BaseActivity

/**
 * The lookup context is the activity that the view's context belongs to.
 */
fun View.bindDiAware(): DIAware = requireActivity().bindDiAware()

@androidx.annotation.ColorInt
fun Context.toColorInt(@androidx.annotation.ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

fun Activity.hideKeyboard() {
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}

fun Fragment.hideKeyboard() = requireActivity().hideKeyboard()

/**
 * The screen that lets the user fix Google Play services (install, update or enable them), or null
 * when they are ready or the problem can't be fixed by the user.
 */
fun Activity.getGooglePlayApiResolvableErrorIntentIfNeeded(): Intent? {
    val availability = GoogleApiAvailability.getInstance()
    val status = availability.isGooglePlayServicesAvailable(this)
    if (status == ConnectionResult.SUCCESS || !availability.isUserResolvableError(status)) return null
    return availability.getErrorResolutionIntent(this, status, null)
}

/**
 * Asks whether to retry after a network failure; true when the user chose retry.
 */
suspend fun AppCompatActivity.showNetworkRetryDialog(): Boolean = NetworkRetryDialog.Impl().show(this)

fun HttpUrl.toUri(): Uri = Uri.parse(toString())
