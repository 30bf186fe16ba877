/*
 * Map of keys to sort directions that forwards all Map calls to wrapped.
 */
package com.jalrirel.android.api.models

class OrderParam(wrapped: Map<String, Order>) : Map<String, Order> by wrapped
