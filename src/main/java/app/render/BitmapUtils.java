/*
 * Turns a Drawable into a Bitmap of a chosen config and size, and builds a chart Series from plain
 * numbers. drawableToBitmap first tries to hand back the drawable's own backing bitmap. Only when
 * that fails does it size a new bitmap through ScaleMath.computeScale and MathUtils.align and draw
 * the drawable into it. buildSeries indexes the numbers as points and passes them to SeriesBuilder
 * with the shared dispatcher.
 */
package app.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.bitmap.BitmapConfigHolder;
import app.chart.Point;
import app.chart.Series;
import app.chart.SeriesBuilder;
import app.collections.ListUtils;
import app.coroutines.DispatcherHolder;
import kotlin.jvm.internal.Intrinsics;
import app.math.MathUtils;
import app.scale.ScaleMath;
import app.size.ScaleType;
import app.size.SizeSpec;

import java.util.ArrayList;
import java.util.List;

public abstract class BitmapUtils {
    public static Bitmap drawableToBitmap(Drawable drawable, Bitmap.Config config, SizeSpec sizeSpec, ScaleType scaleType, boolean z) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // A null or HARDWARE config is treated as ARGB_8888, the same substitution made again
            // before createBitmap, which does not accept HARDWARE, so the reuse check compares
            // against the config that would really be produced.
            Bitmap.Config configOrDefault = (config == null || config == Bitmap.Config.HARDWARE) ? Bitmap.Config.ARGB_8888 : config;
            if (bitmap.getConfig() == configOrDefault) {
                // With z set, a bitmap whose config matches is returned as is, without checking
                // its size against sizeSpec.
                if (z) {
                    return bitmap;
                }
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                SizeSpec sizeSpec2 = SizeSpec.AUTO;
                // With SizeSpec.AUTO the target is the bitmap's own size; otherwise each dimension
                // comes from scaleDimension. The bitmap is reused only when computeScale gives
                // exactly 1.0.
                if (ScaleMath.computeScale(width, height, Intrinsics.areEqual(sizeSpec, sizeSpec2) ? bitmap.getWidth() : BitmapConfigHolder.scaleDimension(sizeSpec.width, scaleType), Intrinsics.areEqual(sizeSpec, sizeSpec2) ? bitmap.getHeight() : BitmapConfigHolder.scaleDimension(sizeSpec.height, scaleType), scaleType) == 1.0d) {
                    return bitmap;
                }
            }
        }
        Drawable drawableMutate = drawable.mutate();
        Bitmap.Config[] configs = BitmapConfigHolder.configs;
        BitmapDrawable bitmapDrawable = drawableMutate instanceof BitmapDrawable ? (BitmapDrawable) drawableMutate : null;
        Bitmap bitmap2 = bitmapDrawable != null ? bitmapDrawable.getBitmap() : null;
        int intrinsicWidth = bitmap2 != null ? bitmap2.getWidth() : drawableMutate.getIntrinsicWidth();
        int iAlign = 512;
        // Each dimension comes from the backing bitmap when there is one, otherwise from the
        // intrinsic size, which is -1 for drawables without one. Any value of 0 or less becomes
        // 512, and iAlign holds the height.
        if (intrinsicWidth <= 0) {
            intrinsicWidth = 512;
        }
        BitmapDrawable bitmapDrawable2 = drawableMutate instanceof BitmapDrawable ? (BitmapDrawable) drawableMutate : null;
        Bitmap bitmap3 = bitmapDrawable2 != null ? bitmapDrawable2.getBitmap() : null;
        int intrinsicHeight = bitmap3 != null ? bitmap3.getHeight() : drawableMutate.getIntrinsicHeight();
        if (intrinsicHeight > 0) {
            iAlign = intrinsicHeight;
        }
        SizeSpec sizeSpec3 = SizeSpec.AUTO;
        double dComputeScale = ScaleMath.computeScale(intrinsicWidth, iAlign, Intrinsics.areEqual(sizeSpec, sizeSpec3) ? intrinsicWidth : BitmapConfigHolder.scaleDimension(sizeSpec.width, scaleType), Intrinsics.areEqual(sizeSpec, sizeSpec3) ? iAlign : BitmapConfigHolder.scaleDimension(sizeSpec.height, scaleType), scaleType);
        // The output size is the source size times the scale, then passed through align; for
        // example 400 by 300 at scale 0.5 gives 200.0 and 150.0 before align.
        int iAlign2 = MathUtils.align(intrinsicWidth * dComputeScale);
        int iAlign3 = MathUtils.align(iAlign * dComputeScale);
        if (config == null || config == Bitmap.Config.HARDWARE) {
            config = Bitmap.Config.ARGB_8888;
        }
        Bitmap bitmapCreateBitmap2 = Bitmap.createBitmap(iAlign2, iAlign3, config);
        // getBounds() returns the live rect, so its edges are copied before setBounds changes it
        Rect bounds = drawableMutate.getBounds();
        int left = bounds.left;
        int top = bounds.top;
        int right = bounds.right;
        int bottom = bounds.bottom;
        // The drawable is drawn at the new bitmap's full size, then its earlier bounds are put
        // back so callers see them unchanged.
        drawableMutate.setBounds(0, 0, iAlign2, iAlign3);
        drawableMutate.draw(new Canvas(bitmapCreateBitmap2));
        drawableMutate.setBounds(left, top, right, bottom);
        return bitmapCreateBitmap2;
    }

    /**
     * Each value becomes a Point at its array index with its float value, so (3, 7.5) gives (0,
     * 3.0) and (1, 7.5). The built Series must be non-null or checkNotNull throws.
     */
    public static final Series buildSeries(Number... numberArr) {
        Intrinsics.checkNotNullParameter(numberArr, "values");
        ArrayList arrayList = new ArrayList(numberArr.length);
        int i = 0;
        for (Number number : numberArr) {
            int i2 = i + 1;
            arrayList.add(new Point(i, number.floatValue()));
            i = i2;
        }
        List wrapper = ListUtils.toList(arrayList);
        Series series = new SeriesBuilder(wrapper, DispatcherHolder.dispatcher).build(null);
        Intrinsics.checkNotNull(series);
        return series;
    }
}
