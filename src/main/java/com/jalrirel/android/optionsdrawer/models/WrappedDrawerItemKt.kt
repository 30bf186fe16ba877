/*
 * Wraps items with their index, flagging the first priorityItemCount as priority.
 */
@file:JvmName("WrappedDrawerItemKt")

package com.jalrirel.android.optionsdrawer.models

fun List<DrawerItem>.wrap(priorityItemCount: Int) = mapIndexed { index, item ->
    WrappedDrawerItem(item, index, index < priorityItemCount)
}
