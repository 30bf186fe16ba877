/*
 * Shows markdown in a Compose tree by hosting an Android TextView through AndroidView. On first
 * composition renderMarkdown builds a MarkdownRendererImpl from a plugin list, a spec cache, theme
 * metrics and renderer specs, and remembers it in the composer slot so later recompositions reuse
 * it. A render key built from j, textUnit2, the content color and i is remembered separately and
 * rebuilt only when its inputs change. RenderLambda then hands the renderer and the markdown to
 * the view, and RenderUpdater lets Compose restart the call with the same arguments. enqueueWork
 * is separate: it checks and schedules a list of work requests.
 */
package app.render;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import app.block.BlockRenderer;
import app.collections.ListUtils;
import app.draw.MetricsProvider;
import app.draw.TextStyle2;
import app.image.ImageLoader;
import app.image.ImageLoaderFactory;
import app.imagespec.ImageSpec;
import kotlin.jvm.internal.Intrinsics;
import app.listspec.ListSpec;
import app.markdown.LinkProvider;
import app.markdown.MarkdownRendererImpl;
import app.markdown.PluginBase;
import app.markdown.RenderPlugin;
import app.markdown.RendererBuilder;
import app.markdown.StyleProvider;
import app.markdown.color.ColorPlugin;
import app.markdown.core.MarkdownPlugin;
import app.markdown.core.ThemeConfig;
import app.markdown.image.ImageProcessor;
import app.markdown.link.LinkStyle;
import app.markdown.table.TablePlugin;
import app.material.BreakSpec;
import app.material.LocalContentColor;
import app.material.LocalTextStyle;
import app.registry.ClassRegistry;
import app.registry.RegistryWrapper;
import app.renderer.PluginRegistry;
import app.renderer.RendererFactory;
import app.renderer.RendererState;
import app.runner.CompositeRunner;
import androidx.compose.runtime.Composer;
import app.runtime.ComposerImpl;
import app.runtime.ComposerSentinel;
import app.runtime.DeepLinkRegistry;
import app.runtime.RestartScope;
import app.span.ImageSpanFactory;
import app.spec.SpecCache;
import app.specs.CodeSpec;
import app.specs.QuoteSpec;
import app.specs.TableSpec;
import app.support.AppSupportProvider;
import androidx.compose.ui.unit.TextUnit;
import app.textview.RenderConfig;
import app.textview.RenderKey;
import app.textview.RenderLambda;
import app.textview.RenderUpdater;
import androidx.compose.ui.Modifier;
import app.work.LogProvider;
import app.work.WorkRequestList;
import app.work.impl.EnqueueAction;
import androidx.work.impl.utils.EnqueueRunnable;
import androidx.work.impl.WorkContinuationImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public abstract class MarkdownRenderer {
    /**
     * i3 carries Compose change bits, three per parameter slot above a force bit at bit 0, where
     * slot value 0b001 means unchanged and 0b010 means changed. Bit 0x100 of i6 marks that
     * textUnit was left at its default.
     */
    public static final void renderMarkdown(String str, Modifier bottomBarConfig, long j, int i, TextUnit textUnit, int i2, boolean z, long j3, long j4, Composer composer, int i3, int i6) {
        Intrinsics.checkNotNullParameter(str, "markdown");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1780412225);
        int i4;
        // Slot 0 (bits 1 to 3) is filled from changedInstance(str) only when the caller left it at
        // zero.
        if ((i3 & 0xe) == 0) {
            i4 = i3 | (composerImpl.changedInstance(str) ? 4 : 2);
        } else {
            i4 = i3;
        }
        // Slot 1 gets the same treatment for the modifier. The constant 0xdb6d80 writes 0b011 into
        // each slot from 2 to 7, so no changed() call is made for those slots.
        int i5 = ((i3 & 0x70) == 0 ? i4 | (composerImpl.changedInstance(bottomBarConfig) ? 32 : 16) : i4) | 0xdb6d80;
        TextUnit textUnit2;
        // Slot 8 (bits 25 to 27) holds textUnit: 0x4000000 when changedInstance reports a change,
        // 0x2000000 when it does not or when textUnit is defaulted.
        if ((i3 & 0xe000000) == 0) {
            int i8;
            if ((i6 & 0x100) == 0) {
                textUnit2 = textUnit;
                if (composerImpl.changedInstance(textUnit)) {
                    i8 = 67108864;
                } else {
                    i8 = 33554432;
                }
            } else {
                textUnit2 = textUnit;
                i8 = 33554432;
            }
            i5 |= i8;
        } else {
            textUnit2 = textUnit;
        }
        // 0x30000000 sets slot 9 to 0b011 as well.
        int i7 = i5 | 0x30000000;
        // The mask keeps bit 0 and the low and high bit of each slot. Equality with 0x12492492
        // holds only when bit 0 is clear and every slot reads 0b001 or 0b011, and then the body is
        // skipped if config() is also true.
        if ((0x5b6db6db & i7) == 306783378 && composerImpl.config()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startDefaults();
            // With bit 0 of i3 set and defaults still valid, computing defaults is skipped. A
            // defaulted textUnit still has its slot bits cleared, since its value came from a
            // composition local.
            if ((i3 & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                i7 = (i6 & 0x100) != 0 ? i7 & 0xf1ffffff : i7;
            } else {
                // Otherwise j, j3, j4, i, z and i2 are set to fixed values whatever was passed. A
                // defaulted textUnit is read from LocalTextStyle, with slot 8 cleared so that
                // changedInstance is asked about it later.
                j = TextStyle2.TEXT_DEFAULT;
                if ((i6 & 0x100) != 0) {
                    textUnit2 = (TextUnit) composerImpl.consume(LocalTextStyle.current);
                    i7 &= 0xf1ffffff;
                }
                j3 = TextStyle2.LINK_DEFAULT;
                j4 = TextStyle2.ACCENT_DEFAULT;
                i = Integer.MAX_VALUE;
                z = true;
                i2 = 7;
            }
            composerImpl.endDefaults();
            // The content color is read on every composition, outside the remembered block, so a
            // change in it can rebuild the render key.
            long j6 = ((TextStyle2) composerImpl.consume(LocalContentColor.current)).value;
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            composerImpl.startReplaceableGroup(-140490541);
            // The renderer is built only while the remembered slot holds the EMPTY sentinel.
            // Afterwards the stored instance is reused, so later changes to z, i2, j3, j4 or the
            // context do not rebuild it.
            Object objRememberedValue = composerImpl.rememberedValue();
            DeepLinkRegistry empty = ComposerSentinel.EMPTY;
            if (objRememberedValue == empty) {
                Intrinsics.checkNotNullParameter(context, "context");
                ImageLoader imageLoader = ImageLoaderFactory.createLoader(context);
                List listAsList = new ArrayList(3);
                TextView.BufferType bufferType = TextView.BufferType.SPANNABLE;
                listAsList.add(new MarkdownPlugin());
                listAsList.add(new TablePlugin());
                listAsList.add(new ImageProcessor(new ImageSpanFactory(1, context), imageLoader));
                listAsList.add(new RenderPlugin(1));
                float f = context.getResources().getDisplayMetrics().density;
                BreakSpec breakSpec = new BreakSpec(2);
                breakSpec.thickness = -1;
                // Pixel sizes use (int)(dp * density + 0.5f). At density 2.625 a margin of 4 gives
                // 10.5 + 0.5 = 11, and a thickness of 1 gives 3.125, which truncates to 3.
                breakSpec.margin = (int) ((4 * f) + 0.5f);
                breakSpec.thickness = (int) ((1 * f) + 0.5f);
                BreakSpec breakSpec2 = new BreakSpec(breakSpec);
                listAsList.add(new ImageProcessor(breakSpec2));
                listAsList.add(new ColorPlugin(i2, 1));
                TypedValue linkValue = new TypedValue();
                int[] linkAttrs = {android.R.attr.textColorLink};
                // Each theme color is read with 0 as the fallback, and the TypedArray is recycled
                // in finally so it is returned even if getColor throws.
                TypedArray linkArray = context.obtainStyledAttributes(linkValue.data, linkAttrs);
                int linkColor;
                try {
                    linkColor = linkArray.getColor(0, 0);
                } finally {
                    linkArray.recycle();
                }
                TypedValue backgroundValue = new TypedValue();
                int[] backgroundAttrs = {android.R.attr.colorBackground};
                TypedArray backgroundArray = context.obtainStyledAttributes(backgroundValue.data, backgroundAttrs);
                int backgroundColor;
                try {
                    backgroundColor = backgroundArray.getColor(0, 0);
                } finally {
                    backgroundArray.recycle();
                }
                // The link color fills both of LinkStyle's first two arguments, with the
                // background color third.
                listAsList.add(new ImageProcessor(new LinkStyle(linkColor, linkColor, backgroundColor)));
                // RenderPlugin(0) joins the list only when z is true.
                if (z) {
                    listAsList.add(new RenderPlugin(0));
                }
                // j3 is turned into an ARGB int by MetricsProvider.toArgb before it is given to
                // ColorPlugin.
                listAsList.add(new ColorPlugin(MetricsProvider.toArgb(j3), 0));
                listAsList.add(new RenderConfig(j4));
                if (listAsList.isEmpty()) {
                    throw new IllegalStateException("No plugins were added to this builder. Use #usePlugin method to add them");
                }
                PluginRegistry pluginRegistry = new PluginRegistry(listAsList);
                for (PluginBase plugin : (ArrayList<PluginBase>) listAsList) {
                    pluginRegistry.add(plugin);
                }
                // From here on the plugin list is read back from pluginRegistry.plugins, not from
                // listAsList.
                List listAsList2 = (ArrayList) pluginRegistry.plugins;
                SpecCache specCache = new SpecCache(9);
                float f4 = context.getResources().getDisplayMetrics().density;
                ThemeConfig themeConfig = new ThemeConfig();
                themeConfig.lineHeight = -1;
                themeConfig.breakHeight = -1;
                // The theme metrics use the same rounding: at density 2.625, padding 8 gives 21
                // and blockMargin 24 gives 63.
                themeConfig.padding = (int) ((8 * f4) + 0.5f);
                themeConfig.blockMargin = (int) ((24 * f4) + 0.5f);
                themeConfig.blockWidth = (int) ((4 * f4) + 0.5f);
                themeConfig.strokeWidth = (int) ((1 * f4) + 0.5f);
                themeConfig.lineHeight = (int) ((f4 * 1) + 0.5f);
                themeConfig.breakHeight = (int) ((4 * f4) + 0.5f);
                RendererBuilder rendererBuilder = new RendererBuilder();
                StyleProvider styleProvider = new StyleProvider(0);
                LinkProvider linkProvider = new LinkProvider(0);
                // Every plugin receives the same specCache, themeConfig, rendererBuilder,
                // styleProvider and linkProvider, so whatever they register collects in these
                // shared objects. The spec lists, the link map and the builder's specs are read
                // only after this loop.
                for (PluginBase plugin2 : (ArrayList<PluginBase>) listAsList2) {
                    plugin2.setSpecCache(specCache);
                    plugin2.setTheme(themeConfig);
                    plugin2.setBuilder(rendererBuilder);
                    plugin2.setStyles(styleProvider);
                    plugin2.setLinks(linkProvider);
                }
                // themeConfig2 is a field-by-field copy taken after the plugins ran, so the
                // builder gets its own theme instance.
                ThemeConfig themeConfig2 = new ThemeConfig();
                themeConfig2.blockMargin = themeConfig.blockMargin;
                themeConfig2.blockWidth = themeConfig.blockWidth;
                themeConfig2.strokeWidth = themeConfig.strokeWidth;
                themeConfig2.padding = themeConfig.padding;
                themeConfig2.lineHeight = themeConfig.lineHeight;
                themeConfig2.spacing = themeConfig.spacing;
                themeConfig2.breakHeight = themeConfig.breakHeight;
                // unmodifiableMap returns a read-only view, so entries added to linkProvider.links
                // later still show through it.
                Map objUnmodifiableMap = Collections.unmodifiableMap(linkProvider.links);
                BlockRenderer blockRenderer = new BlockRenderer(8, objUnmodifiableMap);
                rendererBuilder.theme = themeConfig2;
                rendererBuilder.blockRenderer = blockRenderer;
                // Any spec that no plugin set is filled with a default instance.
                if (rendererBuilder.imageSpec == null) {
                    rendererBuilder.imageSpec = new ImageSpec();
                }
                if (rendererBuilder.tableSpec == null) {
                    rendererBuilder.tableSpec = new TableSpec(10);
                }
                if (rendererBuilder.listSpec == null) {
                    rendererBuilder.listSpec = new ListSpec(14);
                }
                if (rendererBuilder.quoteSpec == null) {
                    rendererBuilder.quoteSpec = new QuoteSpec(9);
                }
                if (rendererBuilder.codeSpec == null) {
                    rendererBuilder.codeSpec = new CodeSpec(8);
                }
                // rendererBuilder2 takes over the filled builder's references for RendererFactory.
                RendererBuilder rendererBuilder2 = new RendererBuilder();
                rendererBuilder2.theme = rendererBuilder.theme;
                rendererBuilder2.imageSpec = rendererBuilder.imageSpec;
                rendererBuilder2.tableSpec = rendererBuilder.tableSpec;
                rendererBuilder2.listSpec = rendererBuilder.listSpec;
                rendererBuilder2.quoteSpec = rendererBuilder.quoteSpec;
                rendererBuilder2.codeSpec = rendererBuilder.codeSpec;
                rendererBuilder2.blockRenderer = rendererBuilder.blockRenderer;
                RendererFactory rendererFactory = new RendererFactory(21, styleProvider, rendererBuilder2);
                RendererState rendererStateSetup = new RendererState();
                List list = (List) specCache.specs;
                Set set = (Set) specCache.registeredTypes;
                LinkedHashSet linkedHashSet = ClassRegistry.defaultTypes;
                // The renderers are the cache's specs first, then one factory per registered type,
                // looked up in ClassRegistry.factories in the set's iteration order.
                List arrayList = new ArrayList();
                arrayList.addAll(list);
                for (Class cls : (Set<Class>) set) {
                    arrayList.add(ClassRegistry.factories.get(cls));
                }
                rendererStateSetup.renderers = arrayList;
                rendererStateSetup.support = new AppSupportProvider(12);
                rendererStateSetup.extras = (List) specCache.extras;
                rendererStateSetup.blocks = (List) specCache.blockSpecs;
                Map emptyMap = Collections.EMPTY_MAP;
                CompositeRunner compositeRunner = new CompositeRunner(17, rendererStateSetup.blocks, emptyMap);
                new RegistryWrapper(compositeRunner);
                // The plugins are passed as an unmodifiable view of the registry's list.
                List hiddenList = Collections.unmodifiableList(listAsList2);
                MarkdownRendererImpl markdownRendererImpl = new MarkdownRendererImpl(rendererStateSetup, rendererFactory, hiddenList);
                // Storing the instance replaces the EMPTY sentinel, so this block runs once for
                // the life of the slot.
                composerImpl.updateRememberedValue(markdownRendererImpl);
                objRememberedValue = markdownRendererImpl;
            }
            MarkdownRendererImpl markdownRendererImpl2 = (MarkdownRendererImpl) objRememberedValue;
            composerImpl.endGroup(false);
            composerImpl.startReplaceableGroup(-140490140);
            composerImpl.endGroup(false);
            composerImpl.startReplaceableGroup(-140489950);
            // zA is true when slot 2 reads 0b010, that is, changed.
            boolean zA = (i7 & 0x380) == 256;
            // The key is rebuilt if textUnit changed, the content color changed, or any listed
            // slot reads 0b010. changedInstance on textUnit is asked only when slot 8 says neither
            // changed nor unchanged. The slots set to 0b011 by the constants never match.
            boolean zA2 = ((i7 & 0xe000000 ^ 0x6000000) > 67108864 && composerImpl.changedInstance(textUnit2) || (i7 & 0x6000000) == 67108864) | zA
                    | composerImpl.changed(j6) | (0x70000000 & i7) == 536870912 | (0x1c00000 & i7) == 8388608 | (0xe000 & i7) == 16384
                    | (0x70000 & i7) == 131072 | (i7 & 0x1c00) == 2048 | (0x380000 & i7) == 1048576;
            Object objRememberedValue2 = composerImpl.rememberedValue();
            if (zA2 || objRememberedValue2 == empty) {
                // RenderKey(j, textUnit2, j6, i) serves as the Function1 factory that AndroidView
                // calls to create its view.
                objRememberedValue2 = new RenderKey(j, textUnit2, j6, i);
                composerImpl.updateRememberedValue(objRememberedValue2);
            }
            Function1 function1 = (Function1) objRememberedValue2;
            composerImpl.endGroup(false);
            // RenderLambda is the update callback, carrying the remembered renderer, the markdown
            // string, i, textUnit2 and the content color.
            AndroidView_androidKt.AndroidView(function1, bottomBarConfig, new RenderLambda(markdownRendererImpl2, str, i, textUnit2, j6), composerImpl, 0, 0);
        }
        // When a restart scope exists, RenderUpdater stores every argument, including the original
        // i3 and i6, so Compose can call renderMarkdown again.
        RestartScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new RenderUpdater(str, bottomBarConfig, j, i, textUnit2, i2, z, j3, j4, i3, i6);
        }
    }

    /**
     * An empty request list throws. When the EnqueueRunnable is not already enqueued, an
     * EnqueueAction wrapping it is scheduled on the configuration's executor against the work
     * database; otherwise only a warning listing the ids is logged.
     */
    public void enqueueWork(WorkRequestList workRequestList) {
        WorkContinuationImpl workContinuationImpl = (WorkContinuationImpl) (Object) this;
        List list = ListUtils.toList(workRequestList);
        if (list.isEmpty()) {
            throw new IllegalArgumentException("enqueue needs at least one WorkRequest.");
        }
        EnqueueRunnable enqueueRunnable = new EnqueueRunnable(workContinuationImpl, list);
        if (!enqueueRunnable.alreadyEnqueued) {
            // The schedule name joins a prefix with the policy's enum name, so a policy named X
            // gives EnqueueRunnable_X.
            WorkerScheduler.schedule(workContinuationImpl.workManagerImpl.workDatabase, "EnqueueRunnable_" + enqueueRunnable.policy.name(), workContinuationImpl.configuration.executor, new EnqueueAction(0, enqueueRunnable));
            return;
        }
        LogProvider.get().warn(EnqueueRunnable.TAG, "Already enqueued work ids (" + TextUtils.join(", ", enqueueRunnable.ids) + ")");
    }
}
