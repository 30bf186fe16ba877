/*
 * Base for fragments inside a drawer, which close it through the host that implements
 * DrawerParentController.
 */
package com.jalrirel.android.framework.controller.drawer

import com.jalrirel.android.framework.controller.BaseFragment

abstract class BaseDrawerFragment: BaseFragment() {
    /**
     * The parent fragment is checked before the hosting context, and reading this throws if
     * neither implements the interface.
     */
    val parent: DrawerParentController
        get() = (parentFragment as? DrawerParentController)
            ?: (context as? DrawerParentController)
            ?: throw IllegalStateException(
                "Parent is not a DrawerParentController!!"
            )

    fun closeDrawer() {
        parent.closeDrawer()
    }
}
