package com.jalrirel.android.wearitems.internal.models

/** Marks the wear-item records that the server keeps for a vehicle. */
interface WearItemModel
