package com.jalrirel.android.extensions

import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.DialogFragment

private fun FragmentManager.isDialogAlreadyVisible(
    dialogFragment: DialogFragment
): Boolean {
    executePendingTransactions()
    // A non-null findFragmentByTag lookup by class name, the tag toShowDialog also uses, counts too, so one
    // instance of a class blocks others.
    return dialogFragment.isAdded || findFragmentByTag(dialogFragment::class.java.name) != null
}



fun FragmentManager.showDialogFragment(
    dialogFragment: DialogFragment
) {
    if (isDialogAlreadyVisible(dialogFragment = dialogFragment)) return

    beginTransaction().toShowDialog(dialogFragment = dialogFragment).commitAllowingStateLoss()
}

private fun FragmentTransaction.toShowDialog(
    dialogFragment: DialogFragment
): FragmentTransaction {
    add(dialogFragment, dialogFragment::class.java.name)
    return this
}
