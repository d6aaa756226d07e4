/*
 * Holds a text style read from a style resource and applies it to a TextPaint. The constructor
 * copies size, colours, style, font choice, shadow and letter spacing into fields. A typeface is
 * then resolved either synchronously (hasFontResource, loadFont) or asynchronously (fetchFont),
 * and ensureTypeface supplies a system fallback. fontLoaded is the shared flag: once it is set,
 * later lookups return the cached typeface.
 */
package app.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

public final class TextAppearance {
    public Typeface typeface;
    public final ColorStateList textColor;
    public final int textStyle;
    public float textSize;
    public final int fontFamilyIndex;
    public final int fontResId;
    public final boolean hasLetterSpacing;
    public final String fontFamilyName;
    public boolean fontLoaded = false;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final float letterSpacing;

    public TextAppearance(Context context, int i) {
        // Attribute values are read by position in the styleable array, so each index must match
        // that array's order.
        TypedArray attrs = context.obtainStyledAttributes(i, Y0.a_2.C);
        this.textSize = attrs.getDimension(0, 0.0f);
        this.textColor = ViewLayoutUtils.getColorStateListFromArray(context, attrs, 3);
        ViewLayoutUtils.getColorStateListFromArray(context, attrs, 4);
        ViewLayoutUtils.getColorStateListFromArray(context, attrs, 5);
        this.textStyle = attrs.getInt(2, 0);
        // When the attribute is absent the family index defaults to 1, which ensureTypeface maps
        // to sans-serif.
        this.fontFamilyIndex = attrs.getInt(1, 1);
        // Index 12 is used when it has a value, otherwise 10; the font resource id and the family
        // name are both read from the chosen index.
        int i2 = attrs.hasValue(12) ? 12 : 10;
        this.fontResId = attrs.getResourceId(i2, 0);
        this.fontFamilyName = attrs.getString(i2);
        attrs.getBoolean(14, false);
        this.shadowColor = ViewLayoutUtils.getColorStateListFromArray(context, attrs, 6);
        this.shadowDx = attrs.getFloat(7, 0.0f);
        this.shadowDy = attrs.getFloat(8, 0.0f);
        this.shadowRadius = attrs.getFloat(9, 0.0f);
        attrs.recycle();

        // Letter spacing comes from a second styleable; hasLetterSpacing records whether it was
        // set, and applyTypefaceStyle leaves the paint's spacing alone when it was not.
        TypedArray letterSpacingAttrs = context.obtainStyledAttributes(i, Y0.a_2.u);
        this.hasLetterSpacing = letterSpacingAttrs.hasValue(0);
        this.letterSpacing = letterSpacingAttrs.getFloat(0, 0.0f);
        letterSpacingAttrs.recycle();
    }

    public final void ensureTypeface() {
        Typeface typeface = this.typeface;
        int i = this.textStyle;
        // A named family is tried first, combined with textStyle.
        if (typeface == null && this.fontFamilyName != null) {
            this.typeface = Typeface.create(this.fontFamilyName, i);
        }
        // If no name was given or creation gave nothing, the family index picks a system face: 1
        // sans-serif, 2 serif, 3 monospace, anything else the default. textStyle is then applied
        // to that face.
        if (this.typeface == null) {
            int i2 = this.fontFamilyIndex;
            if (i2 == 1) {
                this.typeface = Typeface.SANS_SERIF;
            } else if (i2 == 2) {
                this.typeface = Typeface.SERIF;
            } else if (i2 != 3) {
                this.typeface = Typeface.DEFAULT;
            } else {
                this.typeface = Typeface.MONOSPACE;
            }
            this.typeface = Typeface.create(this.typeface, i);
        }
    }

    public final Typeface loadFont(Context context) {
        // After the first call fontLoaded is set, so later calls return the same typeface without
        // another lookup.
        if (this.fontLoaded) {
            return this.typeface;
        }
        if (!context.isRestricted()) {
            try {
                Typeface appName = B.q_2.a(context, this.fontResId);
                this.typeface = appName;
                // A non-null result is re-created with textStyle so the loaded family carries the
                // requested bold and italic bits.
                if (appName != null) {
                    this.typeface = Typeface.create(appName, this.textStyle);
                }
            } catch (Resources.NotFoundException unused) {
            } catch (UnsupportedOperationException unused2) {
            } catch (Exception e) {
                // Missing or unsupported font resources are dropped without a log; other failures
                // are logged. Every case falls through to the fallback below.
                Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
            }
        }
        // After a successful load this does nothing because typeface is already set; otherwise it
        // fills typeface from the family name or index.
        ensureTypeface();
        this.fontLoaded = true;
        return this.typeface;
    }

    public final void fetchFont(Context context, FontRequestCallback callback) {
        // A font that resolves synchronously is loaded at once, which also sets fontLoaded;
        // otherwise the fallback is prepared before any asynchronous request.
        if (hasFontResource(context)) {
            loadFont(context);
        } else {
            ensureTypeface();
        }
        // With no font resource there is nothing to fetch, so the current typeface counts as
        // final.
        if (this.fontResId == 0) {
            this.fontLoaded = true;
        }
        // Final typefaces are reported at once with the flag true, whereas
        // TextAppearanceFontCallback reports fetched ones with false.
        if (this.fontLoaded) {
            callback.onFontRetrieved(this.typeface, true);
            return;
        }
        try {
            B.b_2 textAppearanceFontCallback = new TextAppearanceFontCallback(this, callback);
            ThreadLocal threadLocal = B.q_2.a;
            if (context.isRestricted()) {
                // A restricted context gets code -4 through the wrapper instead of a request.
                textAppearanceFontCallback.a(-4);
            } else {
                B.q_2.b(context, this.fontResId, new TypedValue(), 0, textAppearanceFontCallback, false, false);
            }
        } catch (Resources.NotFoundException unused) {
            // Both failure paths set fontLoaded, so later calls report the cached fallback at once
            // instead of retrying; a missing resource gives code 1 and any other error gives -3.
            this.fontLoaded = true;
            callback.onFontRequestFailed(1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
            this.fontLoaded = true;
            callback.onFontRequestFailed(-3);
        }
    }

    public final boolean hasFontResource(Context context) {
        Typeface typeface = null;
        // A synchronous probe with no callback. It returns true only when a font resource id is
        // set, the context is unrestricted and the lookup returns a typeface.
        if (this.fontResId != 0) {
            ThreadLocal threadLocal = B.q_2.a;
            if (!context.isRestricted()) {
                typeface = B.q_2.b(context, this.fontResId, new TypedValue(), 0, null, false, true);
            }
        }
        return typeface != null;
    }

    public final void applyToTextPaint(Context context, TextPaint paint, FontRequestCallback callback) {
        applyFontOrFallback(context, paint, callback);
        ColorStateList colorStateList = this.textColor;
        // The colour is the state list's entry for the paint's drawableState, or the list's
        // default colour; with no list a fixed fallback colour is used.
        paint.setColor(colorStateList != null ? colorStateList.getColorForState(paint.drawableState, colorStateList.getDefaultColor()) : -16777216);
        ColorStateList colorStateList2 = this.shadowColor;
        // The shadow colour uses the same lookup, with 0 when no shadow list was set.
        paint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, colorStateList2 != null ? colorStateList2.getColorForState(paint.drawableState, colorStateList2.getDefaultColor()) : 0);
    }

    public final void applyFontOrFallback(Context context, TextPaint paint, FontRequestCallback callback) {
        if (hasFontResource(context)) {
            applyTypefaceStyle(context, paint, loadFont(context));
            return;
        }
        ensureTypeface();
        applyTypefaceStyle(context, paint, this.typeface);
        // The fallback is applied first so text can draw right away. TextAppearanceApplier
        // reapplies the style when fetchFont reports a font, and that can happen before this call
        // returns.
        fetchFont(context, new TextAppearanceApplier(this, context, paint, callback));
    }

    public final void applyTypefaceStyle(Context context, TextPaint paint, Typeface typeface) {
        Typeface typefaceAdjusted = TypefaceUtils.adjustForConfiguration(context.getResources().getConfiguration(), typeface);
        if (typefaceAdjusted == null) {
            typefaceAdjusted = typeface;
        }
        paint.setTypeface(typefaceAdjusted);
        // Only style bits that textStyle asks for but the typeface lacks are synthesised. For
        // example, textStyle 3 (bold and italic) with a bold typeface of style 1 gives ~1 & 3 = 2,
        // so there is no fake bold but a -0.25 skew.
        int i = (~typefaceAdjusted.getStyle()) & this.textStyle;
        paint.setFakeBoldText((i & 1) != 0);
        paint.setTextSkewX((i & 2) != 0 ? -0.25f : 0.0f);
        paint.setTextSize(this.textSize);
        if (this.hasLetterSpacing) {
            paint.setLetterSpacing(this.letterSpacing);
        }
    }
}
