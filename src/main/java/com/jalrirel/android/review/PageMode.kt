/*
 * Two page modes, SURVEY and COMPLETE, in that ordinal order.
 */
package com.jalrirel.android.review

enum class PageMode {
	SURVEY,
	COMPLETE
}
