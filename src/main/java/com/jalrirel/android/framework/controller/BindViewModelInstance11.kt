package com.jalrirel.android.framework.controller

import org.kodein.type.TypeReference

// Type token for dependency lookups
class BindViewModelInstance11 : TypeReference<Any>()
