package com.jalrirel.android.extensions

import com.jalrirel.android.ApplicationLifecycleBound
import org.kodein.type.r_2

internal class EagerApplicationLifecycleBoundType : r_2<ApplicationLifecycleBound>()
