/*
 * Function0 that, on invoke, calls takePhotoClick or uploadPhotoClick with the stored
 * ImageCapture.
 */
package com.jalrirel.android.logbook.pages;

import com.jalrirel.android.componentlibrary.extensions.ImageCapture;

import kotlin.jvm.functions.Function0;

// Runs the photo lambda selected by index.
public final class AddLogPageCaptureInvoker implements Function0 {
    public final int index;
    public final ImageCapture capture;
    @Override
    public final Object invoke() {
        // Only index 0 takes a photo; every other index, negative ones included, goes to
        // uploadPhotoClick.
        switch(this.index) { case 0: return AddLogPageKt$AddLogPage$5$1$14.takePhotoClick(this.capture);
 default: return AddLogPageKt$AddLogPage$5$1$14.uploadPhotoClick(this.capture); } }
    public AddLogPageCaptureInvoker(ImageCapture capture, int index) { this.capture=capture; this.index=index; }
}
