/*
 * Navigates from a fragment to a destination id through its navigation controller, passing no
 * arguments.
 */
package com.jalrirel.android.framework.controller

import androidx.annotation.IdRes
import androidx.navigation.fragment.findNavController

fun BaseFragment.navigateTo(@IdRes id: Int) {
    findNavController().navigate(id, null)
}
