package com.jalrirel.android.mainactivity.mainpull

/**
 * Computed on each access by passing this error to Reason.fromException.
 */
val PullErrorReason.OmniError.omniReason: PullErrorReason.OmniError.Reason
  get()= PullErrorReason.OmniError.Reason.fromException(this)
