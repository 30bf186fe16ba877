package com.jalrirel.android.extensions

import androidx.fragment.app.BackStackRecord
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.DialogFragment

private fun FragmentManager.isDialogAlreadyVisible(
    dialogFragment: DialogFragment
): Boolean {
    x(true)
    D()
    // A non-null C lookup by class name, the tag toShowDialog also uses, counts too, so one
    // instance of a class blocks others.
    return dialogFragment.isAdded || C(dialogFragment::class.java.name) != null
}



fun FragmentManager.showDialogFragment(
    dialogFragment: DialogFragment
) {
    if (isDialogAlreadyVisible(dialogFragment = dialogFragment)) return

    (BackStackRecord(this).toShowDialog(dialogFragment = dialogFragment) as BackStackRecord).e(true)
}

private fun FragmentTransaction.toShowDialog(
    dialogFragment: DialogFragment
): FragmentTransaction {
    c(0, dialogFragment, dialogFragment::class.java.name, 1)
    return this
}
