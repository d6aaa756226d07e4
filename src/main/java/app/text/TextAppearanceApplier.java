/*
 * Carries an asynchronous font result back to one TextPaint. On success it restyles that paint
 * through TextAppearance.applyTypefaceStyle and then forwards the result to the wrapped callback;
 * on failure it only forwards the code.
 */
package app.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class TextAppearanceApplier extends FontRequestCallback {
    public final TextAppearance appearance;
    public final Context context;
    public final FontRequestCallback mCallback;
    public final TextPaint paint;

    public TextAppearanceApplier(TextAppearance appearance, Context context, TextPaint paint, FontRequestCallback callback) {
        this.appearance = appearance;
        this.context = context;
        this.paint = paint;
        this.mCallback = callback;
    }

    @Override
    public final void onFontRequestFailed(int code) {
        this.mCallback.onFontRequestFailed(code);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean isFallback) {
        // The paint is styled before forwarding, so the wrapped callback sees it already updated.
        this.appearance.applyTypefaceStyle(this.context, this.paint, typeface);
        this.mCallback.onFontRetrieved(typeface, isFallback);
    }
}
