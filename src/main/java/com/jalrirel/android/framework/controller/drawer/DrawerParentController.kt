/*
 * Implemented by the host that drawer fragments find through their parent fragment or context, so
 * they can close the drawer.
 */
package com.jalrirel.android.framework.controller.drawer

interface DrawerParentController {
    fun closeDrawer()
}
