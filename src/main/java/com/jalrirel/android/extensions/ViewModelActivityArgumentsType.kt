package com.jalrirel.android.extensions

import com.jalrirel.android.ralretor.LegacyViewModel
import org.kodein.type.r_2

internal class ViewModelActivityArgumentsType : r_2<LegacyViewModel>()
