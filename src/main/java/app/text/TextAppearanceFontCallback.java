/*
 * Receives the result of the asynchronous font request started by TextAppearance.fetchFont. g
 * forwards a failure code. h re-creates the received typeface with the appearance's textStyle,
 * caches it and forwards it. Both set fontLoaded first, so later requests use the cached result.
 */
package app.text;

import android.graphics.Typeface;

public final class TextAppearanceFontCallback extends B.b_2 {
    public final TextAppearance appearance;
    public final FontRequestCallback callback;

    public TextAppearanceFontCallback(TextAppearance appearance, FontRequestCallback callback) {
        this.appearance = appearance;
        this.callback = callback;
    }

    @Override
    public final void g(int code) {
        this.appearance.fontLoaded = true;
        this.callback.onFontRequestFailed(code);
    }

    @Override
    public final void h(Typeface typeface) {
        TextAppearance appearance = this.appearance;
        appearance.typeface = Typeface.create(typeface, appearance.textStyle);
        appearance.fontLoaded = true;
        this.callback.onFontRetrieved(appearance.typeface, false);
    }
}
