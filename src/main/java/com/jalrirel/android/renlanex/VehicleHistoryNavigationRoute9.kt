package com.jalrirel.android.renlanex
