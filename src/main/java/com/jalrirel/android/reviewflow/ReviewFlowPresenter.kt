/*
 * Shows the review dialog by attaching a new ReviewFlowDialogFragment to the calling activity
 * under a class-name tag.
 */
package com.jalrirel.android.reviewflow

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit

class ReviewFlowPresenter {

    private fun getTag(): String = ReviewFlowPresenter::class.java.name

    private fun launchFlow(context: Context) {
        // The caller must pass a FragmentActivity, or this cast throws ClassCastException.
        val fragmentManager = (context as FragmentActivity).supportFragmentManager
        val fragment = ReviewFlowDialogFragment.newInstance()

        // The commit still proceeds if the activity's state is already saved.
        fragmentManager.commit(allowStateLoss = true) {
            add(fragment, getTag())
        }
    }

    fun launch(context: Context) {
        launchFlow(context)
    }
}
