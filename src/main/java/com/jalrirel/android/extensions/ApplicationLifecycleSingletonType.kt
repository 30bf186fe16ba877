package com.jalrirel.android.extensions

import com.jalrirel.android.ApplicationLifecycleBound
import org.kodein.type.r_2

internal class ApplicationLifecycleSingletonType : r_2<ApplicationLifecycleBound>()
