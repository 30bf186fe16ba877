package com.jalrirel.android.extensions

import androidx.fragment.app.a_2
import androidx.fragment.app.d1_2
import androidx.fragment.app.s0_2
import androidx.fragment.app.s_2

private fun s0_2.isDialogAlreadyVisible(
    dialogFragment: s_2
): Boolean {
    x(true)
    D()
    // A non-null C lookup by class name, the tag toShowDialog also uses, counts too, so one
    // instance of a class blocks others.
    return dialogFragment.isAdded || C(dialogFragment::class.java.name) != null
}



fun s0_2.showDialogFragment(
    dialogFragment: s_2
) {
    if (isDialogAlreadyVisible(dialogFragment = dialogFragment)) return

    (a_2(this).toShowDialog(dialogFragment = dialogFragment) as a_2).e(true)
}

private fun d1_2.toShowDialog(
    dialogFragment: s_2
): d1_2 {
    c(0, dialogFragment, dialogFragment::class.java.name, 1)
    return this
}
