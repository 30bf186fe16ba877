package com.jalrirel.android.accountprogress.internal

import com.squareup.moshi.Moshi

/**
 * Launches the selection of account progress items.
 */
internal interface SelectProgressItemLauncher {

    /**
     * Default implementation; its Moshi instance comes through the constructor.
     */
    class Impl(private val moshi: Moshi) : SelectProgressItemLauncher
}
