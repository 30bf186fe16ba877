package com.jalrirel.android

import ah.i0_2
import ah.u_2
import ah.x_2

object ApplicationScope : u_2<Any> {
    private val registry = i0_2()

    /**
     * The context argument is ignored: every caller gets this same registry instance.
     */
    override fun getRegistry(context: Any): x_2 {
        return registry
    }
}
