/*
 * Sort direction, ascending or descending, used as OrderParam values.
 */
package com.jalrirel.android.api.models

enum class Order {
    ASC, DESC
}
