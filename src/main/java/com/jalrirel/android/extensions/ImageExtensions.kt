/*
 * Converts images between Base64 strings, Bitmaps and content URIs. A Base64 string decodes
 * straight into a Bitmap. A content URI is decoded with ImageDecoder and passed to
 * resizeAndEncodeImage, which caps the longer side, compresses the image and Base64-encodes it
 * without line breaks. createTempPictureUri makes an empty file in the cache directory and exposes
 * it through a FileProvider. By default the authority is the package name plus ".fileprovider",
 * and that provider must be declared in the manifest.
 */
package com.jalrirel.android.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.util.Base64
import androidx.core.content.FileProvider
import java.io.ByteArrayOutputStream
import java.io.File

fun String.base64ToBitmap(): Bitmap {
    val imageBytes = Base64.decode(this, Base64.DEFAULT)
    return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
}

fun Context.createTempPictureUri(
    provider: String = "$packageName.fileprovider",
    fileName: String = "picture_${System.currentTimeMillis()}",
    fileExtension: String = ".png",
): Uri {
    val tmpFile = File.createTempFile(fileName, fileExtension, cacheDir)
    tmpFile.createNewFile()
    return FileProvider.getUriForFile(applicationContext, provider, tmpFile)
}


fun Uri.imageUriToBase64(context: Context): String {
    val source = ImageDecoder.createSource(context.contentResolver, this)
    val imageBitmap = ImageDecoder.decodeBitmap(source)
    return imageBitmap.resizeAndEncodeImage(usePNG = true)
}

fun Bitmap.resizeAndEncodeImage(
    maxDimension: Int = 2000,
    quality: Int = 100,
    usePNG: Boolean = false,
): String {
    // The ratio scales the longer side down to maxDimension. For example, 4000x3000 with the
    // default 2000 gives 0.5 and a target of 2000x1500. For a square image, the height branch is
    // used.
    var ratio = if (width > height) maxDimension.toFloat() / width else maxDimension.toFloat() / height
    // do not resize if smaller size
    val (targetWidth, targetHeight) = if (width <= maxDimension && height <= maxDimension) {
        width to height
    } else {
        (width * ratio).toInt() to (height * ratio).toInt()
    }
    // With filter set to false, scaling skips bilinear filtering.
    val resizedBitmap = Bitmap.createScaledBitmap(
        this,
        targetWidth,
        targetHeight,
        false,
    )

    return ByteArrayOutputStream().let {
        // Android's PNG format is lossless and ignores the quality value. Quality only affects
        // JPEG output.
        resizedBitmap.compress(
            if (usePNG) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG,
            quality,
            it,
        )
        Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP)
    }
}
