/*
 * Font callback that hands the retrieved typeface, or the fallback typeface given at construction
 * when the request fails, to j on the object in holder.target. When j returns true it then calls
 * h(false) on that object.
 */
package app.text;

import C0.TargetHandler;

import android.graphics.Typeface;

public final class TypefaceRequestCallback extends FontRequestCallback {
    public final Typeface fallbackTypeface;
    public final TargetHandler holder;
    public boolean cancelled;

    public TypefaceRequestCallback(TargetHandler targetHandler, Typeface typeface) {
        this.fallbackTypeface = typeface;
        this.holder = targetHandler;
    }

    @Override // app.text.FontRequestCallback
    public final void onFontRequestFailed(int i) {
        // Once cancelled is true, both results are ignored.
        if (!this.cancelled) {
            n1.b_2 target = (n1.b_2) this.holder.target;
            if (target.j(this.fallbackTypeface)) {
                target.h(false);
            }
        }
    }

    @Override // app.text.FontRequestCallback
    public final void onFontRetrieved(Typeface font, boolean isFallback) {
        if (!this.cancelled) {
            n1.b_2 target = (n1.b_2) this.holder.target;
            if (target.j(font)) {
                target.h(false);
            }
        }
    }
}
