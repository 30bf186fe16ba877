package com.jalrirel.android.framework.controller

import org.kodein.type.p_2

// Type token for dependency lookups
class BindViewModelWithArgsInstance2 : p_2<Any>()
