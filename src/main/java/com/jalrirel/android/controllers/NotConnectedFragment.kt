/*
 * Fragment whose only customization is the layout resource it gives BaseFragment through layoutId.
 */
package com.jalrirel.android.controllers

import com.jalrirel.android.core.R
import com.jalrirel.android.framework.controller.BaseFragment

class NotConnectedFragment : BaseFragment() {
    override val layoutId = R.layout.fragment_no_connection
}
