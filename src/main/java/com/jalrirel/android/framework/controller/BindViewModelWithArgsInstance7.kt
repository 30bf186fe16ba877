package com.jalrirel.android.framework.controller

import org.kodein.type.p_2

// Type token for dependency lookups
class BindViewModelWithArgsInstance7 : p_2<Arguments>()
