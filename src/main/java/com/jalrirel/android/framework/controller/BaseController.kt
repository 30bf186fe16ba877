/*
 * Gives controllers a DIAware to use for dependency lookups.
 */
package com.jalrirel.android.framework.controller

import org.kodein.di.DIAware

interface BaseController {
    val dependencyProvider: DIAware
}
