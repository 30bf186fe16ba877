package com.jalrirel.android.framework.controller

import org.kodein.type.TypeReference

// Type token for dependency lookups
class BindViewModelWithArgsInstance7 : TypeReference<Arguments>()
