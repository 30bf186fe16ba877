/*
 * Lists an action item's lifecycle states, each mapped to its lowercase JSON name.
 */
package com.jalrirel.android.baseactionitems.api

import com.squareup.moshi.Json

enum class ActionItemState {
    @Json(name = "incomplete") INCOMPLETE,
    @Json(name = "complete") COMPLETE,
    @Json(name = "dismissed") DISMISSED,
    @Json(name = "archived") ARCHIVED,
}
