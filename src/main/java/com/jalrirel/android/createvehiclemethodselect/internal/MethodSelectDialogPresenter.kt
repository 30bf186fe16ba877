/*
 * Builds a new method-select dialog, attaches the caller's listener so the result reaches that
 * caller, and shows it on the activity's fragment manager with the fragment's class name as its
 * tag.
 */
package com.jalrirel.android.createvehiclemethodselect.internal

import androidx.appcompat.app.AppCompatActivity

internal interface MethodSelectDialogPresenter {
    fun showDialog(activity: AppCompatActivity, listener: MethodSelectDialogFragment.ResultListener)


    class Impl : MethodSelectDialogPresenter {
        override fun showDialog(activity: AppCompatActivity, listener: MethodSelectDialogFragment.ResultListener) {
            val fm = activity.supportFragmentManager
            val dialog = MethodSelectDialogFragment()
            dialog.setListener(listener)
            dialog.show(fm, MethodSelectDialogFragment::class.java.name)
        }
    }
}
