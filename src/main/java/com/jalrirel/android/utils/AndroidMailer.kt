/*
 * Builds a mailto intent from a Mailer.Mail and starts the resolved email app from the given
 * activity. It can attach a given file or a screenshot of the activity's window. The screenshot is
 * copied with PixelCopy, written as a PNG to the cache directory, and shared as a FileProvider
 * content URI. sendEmail returns false only when no app handles the intent.
 */
package com.jalrirel.android.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.Window
import androidx.core.content.FileProvider
import com.jalrirel.android.logger.Logger
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AndroidMailer(context: Context, logger: Logger) : Mailer {
    private val packageName = context.applicationContext.packageName
    private val logger = logger
    /**
     * Holds the context exactly as it was passed in, and supplies the package manager and the
     * cache directory.
     */
    private val applicationContext = context

    override suspend fun sendEmail(
        activity : AppCompatActivity,
        to: String,
        mail: Mailer.Mail
    ): Boolean {
        // Destructuring binds by Mail's component order, so these names follow position, not
        // property names.
        val (subject, body, attachment, includeScreenshot) = mail

        val encodedTo =  Uri.encode(to)
        val encodedSubject =  Uri.encode(subject)
        val encodedBody =  Uri.encode(body)

        // Encoding keeps reserved characters inside their own part. For example, the subject "A&B"
        // becomes "A%26B" instead of starting a new query parameter.
        val uri = "mailto:$encodedTo?subject=$encodedSubject&body=$encodedBody"
        val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse(uri))

        emailIntent.putExtra(
            Intent.EXTRA_EMAIL,
            arrayOf(to)
        )
        emailIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            subject
        )
        emailIntent.putExtra(Intent.EXTRA_TEXT, body)

        // resolveActivity gives null when no installed app handles the mailto URI.
        val resolvedEmailClient = emailIntent.resolveActivity(applicationContext.packageManager) ?: return false // early return false as there is no available email client

        // When the resolved package name contains this internal string, a chooser is shown
        // instead, and neither an attachment nor a screenshot is added.
        if (resolvedEmailClient.packageName.contains("com.huawei.android.internal.app")) {
            val chooserIntent = Intent.createChooser(emailIntent, "Send Email")
            activity.startActivity(chooserIntent)
            return true
        }

        // When includeScreenshot is set, the given attachment is ignored and only the screenshot
        // can be attached.
        if (!includeScreenshot) {
            if (attachment != null) {
                emailIntent.addAttachment(attachment, resolvedEmailClient)
            }
            activity.startActivity(emailIntent)
            return true
        }

        // A failed screenshot yields null, and the mail still starts without an attachment.
        val screenshotUri = takeScreenshot(activity)
        if (screenshotUri != null) {
            emailIntent.addAttachment(screenshotUri, resolvedEmailClient)
        }

        activity.startActivity(emailIntent)
        return true
    }


    /**
     * Turns the mailto intent into ACTION_SEND pinned to the client that was already resolved, so
     * no other app can pick it up. It also grants that app read access to the content URI.
     */
    private fun Intent.addAttachment(attachment: Uri, resolvedEmailClient: ComponentName): Intent {
        action = Intent.ACTION_SEND
        component = resolvedEmailClient
        type = "text/plain"
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        putExtra(Intent.EXTRA_STREAM, attachment)
        return this
    }


    /**
     * Returns null at each failed step, and the caller treats null as no attachment.
     */
    private suspend fun takeScreenshot(activity: AppCompatActivity): Uri? {
        val window = activity.window ?: return null

        val rootView = window.peekDecorView() ?: return null
        val width = rootView.width
        val height = rootView.height
        // A view that is not yet laid out has zero size, and Bitmap.createBitmap rejects
        // dimensions that are not positive.
        if (width <= 0 || height <= 0) return null
        val destBitmap = withContext(Dispatchers.IO) { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888) }
        val errorCode = writeToBitmap(window, destBitmap)

        if (errorCode != PixelCopy.SUCCESS) {
            logger.w("unable to take a screenshot with PixelCopy. error", errorCode)
            return null
        }

        val file = withContext(Dispatchers.IO) { writeToFilesystem(destBitmap) }
            ?: return null

        return FileProvider.getUriForFile(activity, "$packageName.fileprovider", file)
    }

    /**
     * Copies the window contents to a bitmap.
     * [suspendCoroutine] because we're waiting for callback and then resuming with the errcode
     * Returns an error code when something goes wrong instead of throwing.
     */
    private suspend fun writeToBitmap(window: Window, destBitmap: Bitmap): Int =
        suspendCoroutine { cont ->
            PixelCopy.request(
                window,
                destBitmap,
                { copyResult -> cont.resume(copyResult) }, // Use copy result to resume
                Handler(Looper.getMainLooper()) // Callback here gives an errcode
            )
        }

    /**
     * Writes the bitmap to filesystem
     * Returns the File after writing or null if the directory can't be created
     * Blocks the calling thread
     */
    private fun writeToFilesystem(bitmap: Bitmap): File? {
        val dir = File(applicationContext.cacheDir, "screenshots")
        if (!dir.exists() && !dir.mkdirs()) return null

        // The file name is fixed, so each screenshot overwrites the previous one.
        val screenshotFile = File(dir, "screenshot.png")
        // use closes the stream even if compress throws. The quality value 100 has no effect for
        // PNG.
        FileOutputStream(screenshotFile).use { outputStream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.flush()
        }
        return screenshotFile
    }

    companion object
}
