package com.jalrirel.android.componentlibrary.extensions

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import com.jalrirel.android.extensions.createTempPictureUri
import com.jalrirel.android.extensions.imageUriToBase64

/**
 * Remembers an [ImageCapture] instance that handles photo capture from camera or gallery.
 *
 * Manages camera permissions and activity result launchers internally.
 * Callers only need to provide a success callback and a permission-denied message.
 *
 * @param onImageCaptured Called with the base64 string after a successful photo capture or selection.
 * @param permissionDeniedMessage Toast message shown when camera permission is denied.
 * @return An [ImageCapture] with [ImageCapture.takePhoto] and [ImageCapture.uploadPhoto] functions.
 */
@Composable
fun rememberImageCapture(
    onImageCaptured: (base64: String) -> Unit,
    permissionDeniedMessage: String,
): ImageCapture {
    val context = LocalContext.current
    // Held in state so the TakePicture callback reads the same URI the camera was told to write
    // to. It stays Uri.EMPTY until the first capture and is read only after a successful one.
    var imageUri by remember { mutableStateOf(Uri.EMPTY) }

    val takePhotoLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicture(),
    ) { success ->
        if (success) {
            onImageCaptured(imageUri.imageUriToBase64(context))
        }
    }

    val requestPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
    ) { isGranted ->
        if (isGranted) {
            // Granting permission continues straight into capture, with a fresh temp URI as in the
            // direct path.
            imageUri = context.createTempPictureUri()
            takePhotoLauncher.launch(imageUri)
        } else {
            Toast.makeText(
                context,
                permissionDeniedMessage,
                Toast.LENGTH_SHORT,
            ).show()
        }
    }

    val pickImageLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent(),
    ) { uri: Uri? ->
        uri?.let {
            // A null uri means the picker was dismissed, so onImageCaptured is not called.
            onImageCaptured(uri.imageUriToBase64(context))
        }
    }

    // Keyless remember returns one ImageCapture for the composable's lifetime. Its lambdas keep
    // the first context and launchers, while imageUri writes still go through state.
    return remember {
        ImageCapture(
            takePhoto = {
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.CAMERA,
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    imageUri = context.createTempPictureUri()
                    takePhotoLauncher.launch(imageUri)
                } else {
                    requestPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
            },
            uploadPhoto = {
                pickImageLauncher.launch("image/*")
            },
        )
    }
}
