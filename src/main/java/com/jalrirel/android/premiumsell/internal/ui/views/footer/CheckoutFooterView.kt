/*
 * Marker interface with no members, which the footer views here implement to share a common type.
 */
package com.jalrirel.android.premiumsell.internal.ui.views.footer

interface CheckoutFooterView
