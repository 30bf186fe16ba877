/*
 * A zero-argument function object that holds two functions and an int kind. On invoke it picks one
 * of two static helpers by kind and hands both stored functions to it, primary first.
 */
package com.jalrirel.android.apisensormanagementpage.internal.dialogs;

import kotlin.jvm.functions.Function0;

public final class SensorOptionsDialogCallback implements Function0 {

   public final int kind;
   public final Function0 primary;
   public final Function0 secondary;
   public SensorOptionsDialogCallback(Function0 primary, Function0 secondary, int kind) {
      this.kind = kind;
      this.primary = primary;
      this.secondary = secondary;
   }

   @Override
   public final Object invoke() {
      // Only kind 0 reaches access$invoke$runRenameAndDismiss; any other value, such as 1 or -3,
      // falls to access$invoke$runDeleteAndDismiss.
      switch (this.kind) {
         case 0:
            return SensorOptionsDialogKt$SensorOptionsDialog$1$1.access$invoke$runRenameAndDismiss(this.primary, this.secondary);
         default:
            return SensorOptionsDialogKt$SensorOptionsDialog$1$1.access$invoke$runDeleteAndDismiss(this.primary, this.secondary);
      }
   }
}
