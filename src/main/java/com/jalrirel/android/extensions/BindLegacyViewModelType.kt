package com.jalrirel.android.extensions

import org.kodein.type.r_2

internal class BindLegacyViewModelType : r_2<Any>()
