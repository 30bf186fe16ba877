package com.jalrirel.android

import ah.u_2
import ah.x_2
import com.jalrirel.android.framework.controller.BaseService

/**
 * Allows for service scoped dependencies to automatically acquire the retained dependency provider from the service
 */

object ServiceRetainedScope : u_2<BaseService> {
    /**
     * Each service brings its own registry, so entries are not shared between services.
     */
    override fun getRegistry(context: BaseService): x_2 {
        return context.dependencyProvider.registry
    }
}
