package com.jalrirel.android.repairs.confirmedfix.repo.internal

/** Interleaves the lists round-robin, taking from each the first item not yet taken. */
fun <T> List<List<T>>.zipLists(): List<T> {
    val newList = mutableListOf<T>()
    // Equal items are taken once; [[a,b,c],[d]] gives [a,d,b,c].
    while (!newList.containsAll(flatten())) {
        for (sublist in this) {
            val curItem = sublist.find { it !in newList }
            if (curItem != null) newList += curItem
        }
    }
    return newList
}
