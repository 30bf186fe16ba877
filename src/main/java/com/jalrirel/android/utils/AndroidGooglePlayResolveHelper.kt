package com.jalrirel.android.utils

import android.app.Activity
import android.content.Intent
import com.jalrirel.android.RequestCode
import com.jalrirel.android.framework.controller.ActivityResultListener
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.framework.service.ActivityScopedService
import com.jalrirel.android.framework.viewmodel.Trigger
import com.jalrirel.android.framework.viewmodel.Triggerable
import com.google.android.gms.common.GoogleApiAvailability

class AndroidGooglePlayResolveHelper(activity: Activity)
    : ActivityScopedService(activity), GooglePlayResolveHelper, ActivityResultListener {
    override val tag: String
        get() = AndroidGooglePlayResolveHelper::class.java.name

    /**
     * Registers at construction so no result is missed. The cast fails if the activity is not a
     * BaseActivity.
     */
    init {
        (activity as BaseActivity).registerActivityResultListener(this)
    }

    private val googlePlayResolved: Triggerable<Unit> by Trigger()

    override fun reportActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result code is ignored, so any outcome for this request resumes the waiting call.
        if (requestCode == resolveRequestCode) {
            trigger(googlePlayResolved)
        }
    }

    override suspend fun resolveGooglePlayServices() {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val result = googleApiAvailability.isGooglePlayServicesAvailable(awaitContext())
        // When isUserResolvableError(result) is false, no dialog is shown and the call returns without waiting.
        if (!googleApiAvailability.isUserResolvableError(result)) {
            return
        }
        // Dismissing the dialog without following it resumes the waiting call as a result does.
        googleApiAvailability.getErrorDialog(awaitActivity(), result, resolveRequestCode) {
            trigger(googlePlayResolved)
        }?.show()
        // Suspends until reportActivityResult sees resolveRequestCode or the dialog is cancelled.
        googlePlayResolved.await()
    }

    private companion object {
        /**
         * Held in the companion, so every instance shares one code allocated once per process.
         */
        val resolveRequestCode = RequestCode.next()
    }
}
