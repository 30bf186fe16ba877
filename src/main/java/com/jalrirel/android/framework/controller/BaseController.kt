package com.jalrirel.android.framework.controller

import fg.f

/**
 * Lets activities and views expose their dependency lookup through one property.
 */
interface BaseController {
    val dependencyProvider: f
}
