package com.jalrirel.android.logbook.pages

import java.io.Serializable

/**
 * The receipt image of the log being edited: none, the one the log already has (its URL), or one
 * just taken or picked (base64, to upload on save). Serializable, as the page keeps it in
 * rememberSaveable.
 */
sealed class ImageState : Serializable {
    data object None : ImageState()

    data class HasImage(val url: String) : ImageState()

    data class AddedImage(val base64: String) : ImageState()
}
