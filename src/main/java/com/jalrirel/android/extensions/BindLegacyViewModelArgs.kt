package com.jalrirel.android.extensions

import org.kodein.type.r_2

internal class BindLegacyViewModelArgs : r_2<Map<String, Any?>>()
