/*
 * Puts several unrelated callbacks behind one class. An int kind, chosen at construction, decides
 * what readFlagValue and createComponent return; resolveResource and resolveString ignore it.
 * Shared instances for kinds 8 and 14 to 29 are kept as static fields, and other kinds are made
 * with the constructor. Three static helpers do not depend on kind: one builds a
 * ViewModelProvider, one picks a Typeface, and one deletes text around the caret so that no
 * EmojiGlyphSpan is left half-removed.
 */
package app.support;

import modules.ModuleSelection;
import modules.ModuleSelector;
import modules.ModuleVersions;

import emoji.EmojiGlyphSpan;

import providers.ProviderSource;

import wiring.ComponentCreator;
import wiring.QualifiedType;

import services.ServiceBinding;
import services.ServiceSource;

import factories.FallbackViewModelFactory;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Selection;

import androidx.lifecycle.ViewModelProvider.Factory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import analytics.ConfigFlags;
import analytics.FlagProvider;
import analytics.FlagSource;

import com.google.android.gms.internal.measurement.zzow;
import com.google.android.gms.internal.measurement.zzoy;
import com.google.android.gms.internal.measurement.zzrf;
import com.google.android.gms.internal.measurement.p3_2;
import com.google.android.gms.internal.measurement.q3_2;
import com.google.android.gms.internal.measurement.r3_2;

import checks.NullChecks;

import extras.EmptyViewModelExtras;
import extras.ViewModelExtras;

import fonts.FontWeightValue;

import input.EditorConnection;

import lookup.StringResolver;

import plugins.VersionEntry;
import plugins.VersionEntrySet;

import java.util.List;
import java.util.Set;

import registry.DependencyLookup;

public final class AppSupportProvider implements ModuleSelector, ComponentCreator, StringResolver, FlagSource, FlagProvider {
    /**
     * readFlagValue acts on 15 to 28 and createComponent on 5; every other value goes to their
     * default branches.
     */
    public final int kind;

    public AppSupportProvider(int kind) {
        this.kind = kind;
    }

    /**
     * None of these has kind 5, so createComponent on them builds a ServiceBinding, and variant8
     * and variant14 reach readFlagValue's default branch.
     */
    public static final AppSupportProvider variant8 = new AppSupportProvider(8);
    public static final AppSupportProvider variant14 = new AppSupportProvider(14);
    public static final AppSupportProvider variant15 = new AppSupportProvider(15);
    public static final AppSupportProvider variant16 = new AppSupportProvider(16);
    public static final AppSupportProvider variant17 = new AppSupportProvider(17);
    public static final AppSupportProvider variant18 = new AppSupportProvider(18);
    public static final AppSupportProvider variant19 = new AppSupportProvider(19);
    public static final AppSupportProvider variant20 = new AppSupportProvider(20);
    public static final AppSupportProvider variant21 = new AppSupportProvider(21);
    public static final AppSupportProvider variant22 = new AppSupportProvider(22);
    public static final AppSupportProvider variant23 = new AppSupportProvider(23);
    public static final AppSupportProvider variant24 = new AppSupportProvider(24);
    public static final AppSupportProvider variant25 = new AppSupportProvider(25);
    public static final AppSupportProvider variant26 = new AppSupportProvider(26);
    public static final AppSupportProvider variant27 = new AppSupportProvider(27);
    public static final AppSupportProvider variant28 = new AppSupportProvider(28);
    public static final AppSupportProvider variant29 = new AppSupportProvider(29);

    /**
     * Builds a view model provider for the owner. Bit 2 of mask marks the factory
     * argument as omitted, in which case the owner's default factory is used.
     */
    public static ViewModelProvider obtainViewModel(ViewModelStoreOwner owner, Factory factory, int mask) {
        Factory f = factory;
        // Only the bit with value 2 is tested: a mask of 2 or 3 replaces the given factory, while
        // 0 or 1 keeps it as passed, even when it is null.
        if ((mask & 2) != 0) {
            if (owner instanceof HasDefaultViewModelProviderFactory) {
                f = ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory();
            } else {
                f = FallbackViewModelFactory.INSTANCE;
            }
        }
        ViewModelExtras extras;
        // Extras come from the owner whatever the mask, so an owner with defaults supplies its
        // creation extras even when a factory is passed in.
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            extras = ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras();
        } else {
            extras = EmptyViewModelExtras.INSTANCE;
        }
        NullChecks.checkNotNull("factory", f);
        NullChecks.checkNotNull("extras", extras);
        return new ViewModelProvider(owner.getViewModelStore(), f, extras);
    }

    /**
     * Returns the shared Typeface.DEFAULT only for the plain case; any other combination derives a
     * new typeface from a base family and the weight's numeric value.
     */
    public static Typeface createTypeface(String familyName, FontWeightValue weight, int italic) {
        String family = familyName;
        // All three must hold: italic exactly 0, weight equal to NORMAL, and a family that is null
        // or empty.
        boolean usesDefaultFontAndRegular =
                italic == 0
                && NullChecks.areEqual(weight, FontWeightValue.NORMAL)
                && (family == null || family.length() == 0);
        if (usesDefaultFontAndRegular) {
            return Typeface.DEFAULT;
        }
        // A null family uses DEFAULT as the base. An empty non-null family reaches Typeface.create
        // with an empty name; this happens when italic or weight rules out the fast path.
        Typeface base = (family == null) ? Typeface.DEFAULT : Typeface.create(family, 0);
        // Only italic == 1 asks for italic style: italic 2 with NORMAL weight and no family skips
        // the fast path but still gives an upright typeface.
        return Typeface.create(base, weight.weight, italic == 1);
    }

    /**
     * Deletes text around a collapsed caret, widening the range to cover every glyph
     * span it touches. With segmentByCodePoints the counts are taken in code points;
     * a broken surrogate pair makes the call give up. Returns false when nothing
     * was deleted.
     */
    public static boolean deleteSpanRange(EditorConnection connection, Editable editable, int leftChars, int rightChars, boolean segmentByCodePoints) {
        // Negative counts or a missing editable end the call before the selection is read.
        if (editable == null) return false;
        if (leftChars < 0) return false;
        if (rightChars < 0) return false;

        int rangeStart = Selection.getSelectionStart(editable);
        int rangeEnd = Selection.getSelectionEnd(editable);
        // Requires a caret with no selected text: -1 means no selection is set, and a range such
        // as 3..5 is refused.
        if ((rangeStart == -1) || (rangeEnd == -1) || (rangeStart != rangeEnd)) return false;

        int startOffset, endOffset;
        // This branch walks char by char so that a surrogate pair counts once and is never split.
        // Where it cannot keep a pair whole, it leaves startOffset or endOffset at -1.
        if (segmentByCodePoints) {
            int remaining = Math.max(leftChars, 0);
            int length = editable.length();
            startOffset = -1;
            if (rangeStart >= 0 && length >= rangeStart && remaining >= 0) {
                // Walks left from the caret. A low surrogate must be preceded by a high one, and
                // the pair then counts as one; a high surrogate met on its own stops the walk with
                // startOffset still -1.
                int index = rangeStart;
                boolean waitingHighSurrogate = false;
                while (true) {
                    if (remaining == 0) {
                        // Example: chars x, H, L, y with H and L a surrogate pair, caret at 4,
                        // leftChars 2: y counts 1, L sets the wait, H counts 2, and startOffset
                        // becomes 1.
                        startOffset = index;
                        break;
                    }
                    index--;
                    // Running past the start gives offset 0, unless a low surrogate is still
                    // waiting for its high half; then the offset stays -1.
                    if (index < 0) {
                        if (!waitingHighSurrogate) {
                            startOffset = 0;
                        }
                        break;
                    }
                    char ch = editable.charAt(index);
                    if (waitingHighSurrogate) {
                        if (!Character.isHighSurrogate(ch)) break;
                        remaining--;
                        waitingHighSurrogate = false;
                        continue;
                    }
                    if (!Character.isSurrogate(ch)) {
                        remaining--;
                        continue;
                    }
                    if (Character.isHighSurrogate(ch)) break;
                    waitingHighSurrogate = true;
                }
            }

            int rightRemaining = Math.max(rightChars, 0);
            int rightLength = editable.length();
            endOffset = -1;
            if (rangeEnd >= 0 && rightLength >= rangeEnd && rightRemaining >= 0) {
                // Mirrors the left walk going right: a high surrogate must be followed by a low
                // one, and a low surrogate met on its own stops the walk with endOffset still -1.
                int index = rangeEnd;
                boolean waitingLowSurrogate = false;
                while (true) {
                    if (rightRemaining == 0) {
                        endOffset = index;
                        break;
                    }
                    // Reaching the end clamps to the length: rightChars 10 on a 4-char text with
                    // the caret at 1 gives endOffset 4, unless a high surrogate is waiting, which
                    // leaves -1.
                    if (index >= rightLength) {
                        if (!waitingLowSurrogate) {
                            endOffset = rightLength;
                        }
                        break;
                    }
                    char ch = editable.charAt(index);
                    if (waitingLowSurrogate) {
                        if (!Character.isLowSurrogate(ch)) break;
                        rightRemaining--;
                        index++;
                        waitingLowSurrogate = false;
                        continue;
                    }
                    if (!Character.isSurrogate(ch)) {
                        rightRemaining--;
                        index++;
                        continue;
                    }
                    if (Character.isLowSurrogate(ch)) break;
                    index++;
                    waitingLowSurrogate = true;
                }
            }

            // If either walk fails, the method returns without deleting anything.
            if (startOffset == -1 || endOffset == -1) {
                return false;
            }
        } else {
            // Plain char counts are clamped to the text: caret 3, leftChars 5 and rightChars 2 on
            // a 4-char text give the range 0..4.
            startOffset = Math.max(rangeStart - leftChars, 0);
            endOffset = Math.min(rangeEnd + rightChars, editable.length());
        }

        // Deletion happens only when at least one EmojiGlyphSpan overlaps the range; otherwise the
        // text is untouched and false is returned.
        EmojiGlyphSpan[] composingSpans = editable.getSpans(startOffset, endOffset, EmojiGlyphSpan.class);
        if ((composingSpans == null) || (composingSpans.length <= 0)) {
            return false;
        }

        for (int i = 0; i < composingSpans.length; i += 1) {
            EmojiGlyphSpan span = composingSpans[i];
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            // The range only grows: a range 2..4 touching a span at 1..5 becomes 1..5, so a glyph
            // is deleted whole.
            startOffset = Math.min(spanStart, startOffset);
            endOffset = Math.max(spanEnd, endOffset);
        }

        int safeStart = Math.max(startOffset, 0);
        int safeEnd = Math.min(endOffset, editable.length());
        connection.beginBatchEdit();
        editable.delete(safeStart, safeEnd);
        connection.endBatchEdit();
        return true;
    }

    /**
     * Prefers the remote version: when it is non-zero, choice is 1 and the local version is not
     * queried. Otherwise a non-zero local version sets choice to -1; remote 0 and local 3 give
     * localVersion 3 and choice -1. With both zero, choice keeps whatever value the new
     * ModuleSelection started with.
     */
    @Override
    public ModuleSelection resolveResource(Context context, String name, ModuleVersions resolver) {
        ModuleSelection res = new ModuleSelection();
        res.remoteVersion = resolver.getRemoteVersion(context, name, true);
        if (res.remoteVersion != 0) {
            res.choice = 1;
            return res;
        }
        res.localVersion = resolver.getLocalVersion(context, name);
        if (res.localVersion != 0) {
            res.choice = -1;
        }
        return res;
    }

    /**
     * Gives null for any arguments; no lookup takes place.
     */
    @Override
    public String resolveString(String str, String str2) {
        return null;
    }

    /**
     * The result type depends on kind: a Long for 15, 18 to 22 and 25; a String for 16, 17 and 26;
     * an int for 27; a Boolean for 28 and the default; and whatever zzrf returns for 23 and 24.
     * Every kind outside 15 to 28 reaches the default branch.
     */
    @Override
    public Object readFlagValue() {
        // Branches that read zzoy call zzow.zza.get() first. In the Long and Boolean branches the
        // boxed result of zza is unboxed, so a null there throws NullPointerException.
        switch (this.kind) {
            case 15:
                List snapshot15 = ConfigFlags.definitions;
                zzow.zza.get();
                Long v15 = (Long) zzoy.b.zza();
                return v15.longValue();
            case 16:
                List snapshot16 = ConfigFlags.definitions;
                zzow.zza.get();
                return (String) zzoy.l.zza();
            case 17:
                List snapshot17 = ConfigFlags.definitions;
                zzow.zza.get();
                return (String) zzoy.u0.zza();
            case 18:
                List snapshot18 = ConfigFlags.definitions;
                zzow.zza.get();
                Long v18 = (Long) zzoy.U.zza();
                return v18.longValue();
            case 19:
                List snapshot19 = ConfigFlags.definitions;
                zzow.zza.get();
                Long v19 = (Long) zzoy.S.zza();
                return v19.longValue();
            case 20:
                List snapshot20 = ConfigFlags.definitions;
                zzow.zza.get();
                Long v20 = (Long) zzoy.v0.zza();
                return v20.longValue();
            case 21:
                List snapshot21 = ConfigFlags.definitions;
                zzow.zza.get();
                Long v21 = (Long) zzoy.V.zza();
                return v21.longValue();
            case 22:
                List snapshot22 = ConfigFlags.definitions;
                zzow.zza.get();
                Long v22 = (Long) zzoy.p0.zza();
                return v22.longValue();
            case 23:
                List snapshot23 = ConfigFlags.definitions;
                return zzrf.zzf();
            case 24:
                List snapshot24 = ConfigFlags.definitions;
                return zzrf.zza();
            case 25:
                List snapshot25 = ConfigFlags.definitions;
                zzow.zza.get();
                Long v25 = (Long) zzoy.e0.zza();
                return v25.longValue();
            case 26:
                List snapshot26 = ConfigFlags.definitions;
                zzow.zza.get();
                return (String) zzoy.a0.zza();
            case 27:
                List snapshot27 = ConfigFlags.definitions;
                zzow.zza.get();
                Long v27 = (Long) zzoy.r0.zza();
                // The long is narrowed by a plain cast that keeps only the low 32 bits, so
                // 4294967301 (2^32 + 5) becomes 5.
                return (int) v27.longValue();
            case 28:
                List snapshot28 = ConfigFlags.definitions;
                zzow.zza.get();
                Boolean v28 = (Boolean) zzoy.c.zza();
                return v28.booleanValue();
            default:
                List snapshot = ConfigFlags.definitions;
                // The default reads r3_2.c rather than zzoy and does not call zzow.zza.get()
                // first.
                q3_2 flags = (q3_2) p3_2.Y.X.X;
                Boolean v29 = (Boolean) r3_2.c.zza();
                return v29.booleanValue();
        }
    }

    /**
     * Kind 5 gathers every VersionEntry registered in the container into a VersionEntrySet. Any
     * other kind builds a ServiceBinding from the container's ServiceSource and ProviderSource.
     */
    @Override
    public Object createComponent(DependencyLookup container) {
        switch (this.kind) {
            case 5:
                Set entries = container.getAll(QualifiedType.of(VersionEntry.class));
                return new VersionEntrySet(entries);

            default:
                return new ServiceBinding((ServiceSource) container.get(ServiceSource.class), (ProviderSource) container.get(ProviderSource.class));
        }
    }
}
