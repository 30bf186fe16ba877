package com.jalrirel.android.extensions

import com.jalrirel.android.framework.controller.BaseService

import ig.w_2
import ig.z_2

object ServiceRetainedScope : w_2<BaseService> {
    /**
     * Each service supplies its own registry through its dependencyProvider.
     */
    override fun getRegistry(context: BaseService): z_2 {
        return context.dependencyProvider.registry
    }
}
