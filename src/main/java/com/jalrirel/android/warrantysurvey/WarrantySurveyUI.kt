/*
 * Shows the warranty survey as a dialog fragment and suspends the caller until the dialog reports
 * that it was dismissed. show builds the fragment tagged with the warranty type and wraps the
 * continuation in the fragment's callback. It then adds the fragment to the activity, and
 * onDismissed resumes the coroutine with Unit.
 */
package com.jalrirel.android.warrantysurvey

import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.warrantysurvey.internal.WarrantySurveyDialogFragment
import com.jalrirel.android.warrantysurvey.internal.withWarrantyType
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

interface WarrantySurveyUI {
    suspend fun show(activity: AppCompatActivity, type: WarrantyType)

    enum class WarrantyType { CARCHEX, CARVANA }

    class DialogFragmentImpl : WarrantySurveyUI {
        /**
         * suspendCoroutine is not cancellable, so the caller stays suspended until onDismissed
         * fires. A continuation can be resumed only once, so a second dismissal callback throws
         * IllegalStateException.
         */
        override suspend fun show(activity: AppCompatActivity, type: WarrantyType) = suspendCoroutine<Unit> { continuation ->
            val dialogFragment = WarrantySurveyDialogFragment.newInstance()
                .withWarrantyType(type)

            // Set before show so that the fragment has a callback to report a dismissal to.
            dialogFragment.setCallback(continuation.toCallback())
            // The fragment class name is used as the FragmentManager tag.
            dialogFragment.show(activity.supportFragmentManager, WarrantySurveyDialogFragment::class.java.name)
        }

        private fun Continuation<Unit>.toCallback() = object : WarrantySurveyDialogFragment.Callback {
            override fun onDismissed() {
                resume(Unit)
            }
        }
    }
}
