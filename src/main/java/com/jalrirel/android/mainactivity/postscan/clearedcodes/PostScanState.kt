/*
 * Enumerates three post-scan states for clearing codes and the warning light.
 */
package com.jalrirel.android.mainactivity.postscan.clearedcodes

enum class PostScanState {
    FINISHED_CLEAR, LIGHT_TURNED_OFF, LIGHT_DID_NOT_TURN_OFF
}
