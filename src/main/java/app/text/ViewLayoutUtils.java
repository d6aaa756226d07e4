/*
 * Abstract base declaring per-subclass hooks, plus static helpers used by the text code. The
 * helpers do three jobs. They run bounds checks that build descriptive messages. They resolve
 * colour state lists and drawables from styled attributes, trying a referenced resource first and
 * then the attribute's own value. They also build L1.b_2 component descriptors.
 */
package app.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class ViewLayoutUtils {
    public abstract int getSupportedFlags();
    public abstract int getDefaultFlags();
    public abstract float getScaleForLevel(int i);

    /**
     * Builds a descriptor for s2.a_2 holding one instance made from the two strings; the builder's
     * e is set to 1 and its f to a D1.a_2 wrapping that instance with argument 3.
     */
    public static L1.b_2 createStringComponent(String str, String str2) {
        s2.a_2 libraryVersion = new s2.a_2(str, str2);
        L1.a_2 builder = L1.b_2.b(s2.a_2.class);
        builder.e = 1;
        builder.f = new D1.a_2(libraryVersion, 3);
        return builder.b();
    }

    public abstract String[] getFieldNames(Class cls);
    public abstract Method findMethod(Class cls, Field field);
    public abstract int getViewOffset(View view);
    public abstract int getBehaviorIndex(CoordinatorLayout coordinatorLayout);
    public abstract int getMarginEnd(ViewGroup.MarginLayoutParams marginLayoutParams);
    public abstract void setMarginsRelative(ViewGroup.MarginLayoutParams marginLayoutParams, int i, int i2);
    public abstract boolean isInRange(float f);
    public abstract boolean isFloatSet(float f, float f2);

    public static void checkElementIndex(int index, int size) {
        // Valid indexes run from 0 to size - 1. For example, index 5 with size 5 throws "index (5)
        // must be less than size (5)", and index -1 reports that it must not be negative.
        if (index < 0 || index >= size) {
            String message;
            if (index < 0) {
                message = FontRequestCallback.format("%s (%s) must not be negative", "index", Integer.valueOf(index));
            } else if (size < 0) {
                throw new IllegalArgumentException(A.a_2.g(size, "negative size: "));
            } else {
                message = FontRequestCallback.format("%s (%s) must be less than size (%s)", "index", Integer.valueOf(index), Integer.valueOf(size));
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    public abstract int getDefaultMode();
    public abstract int getDefaultOffset();
    public abstract Constructor findConstructor(Class cls);
    public abstract boolean isPublicType(Class cls);

    /**
     * Unlike createStringComponent, this descriptor declares a dependency on Context and uses an
     * L1.q_2 built from the name and the provider.
     */
    public static L1.b_2 createComponentWithContext(String str, D1.b_2 provider) {
        L1.a_2 builder = L1.b_2.b(s2.a_2.class);
        builder.e = 1;
        builder.a(L1.k_2.b(Context.class));
        builder.f = new L1.q_2(str, provider, 2);
        return builder.b();
    }

    /**
     * Meant only for an index already known to be out of range: a non-negative index against a
     * non-negative size is reported as greater than size without a further check.
     */
    public static String outOfBoundsMessage(int index, int size, String description) {
        if (index < 0) {
            return FontRequestCallback.format("%s (%s) must not be negative", description, Integer.valueOf(index));
        } else if (size < 0) {
            throw new IllegalArgumentException(A.a_2.g(size, "negative size: "));
        } else {
            return FontRequestCallback.format("%s (%s) must not be greater than size (%s)", description, Integer.valueOf(index), Integer.valueOf(size));
        }
    }

    /**
     * Used by TextAppearance for its text and shadow colours.
     */
    public static ColorStateList getColorStateListFromArray(Context context, TypedArray typedArray, int styleableRes) {
        // Check if the attribute is defined
        if (typedArray.hasValue(styleableRes)) {
            // Resolve the resource ID
            int resourceId = typedArray.getResourceId(styleableRes, 0);
            if (resourceId != 0) {
                // Load the ColorStateList from the resource ID
                ColorStateList csl = A.i_2.getColorStateList(context, resourceId);
                if (csl != null) {
                    // Return the loaded ColorStateList if not null
                    return csl;
                }
            }
        }
        // Fallback if the resource ID failed to give a ColorStateList
        return typedArray.getColorStateList(styleableRes);
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            // The message names the first problem found, checking start first, then end against
            // size, then their order. For example, start 2, end 1, size 5 gives "end index (1)
            // must not be less than start index (2)". Start 0, end 7, size 5 gives "end index (7)
            // must not be greater than size (5)".
            throw new IndexOutOfBoundsException(start >= 0 && start <= size
                    ? end >= 0 && end <= size
                    ? FontRequestCallback.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start))
                    : outOfBoundsMessage(end, size, "end index")
                    : outOfBoundsMessage(start, size, "start index"));
        }
    }

    public abstract boolean isViewAttached(View view);
    public abstract int getPaddingStart();
    public abstract boolean isFractionValid(View view, float f);

    public static boolean isLargeFontScale(Context context) {
        // The threshold is inclusive, so a font scale of 1.3 counts as large and 1.29 does not.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    /**
     * Same resolution as getColorStateListFromArray, but the TypedArray is taken from the holder's
     * c field and the fallback comes from the holder's k method.
     */
    public static ColorStateList getColorStateListFromAttrs(Context context, D0.o_2 attributeHolder, int i) {
        TypedArray typedArray = (TypedArray) attributeHolder.c;
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = A.i_2.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return attributeHolder.k(i);
    }

    public static Drawable getDrawableFromArray(Context context, TypedArray typedArray, int styleableRes) {
        // Check if the attribute has a value
        if (typedArray.hasValue(styleableRes)) {
            // Resolve the resource ID from the TypedArray
            int resourceId = typedArray.getResourceId(styleableRes, 0);

            // Attempt to load the Drawable using the resource ID
            if (resourceId != 0) {
                // A null result here, and not only a zero id, also falls through to the
                // TypedArray's own drawable.
                Drawable drawable = android.support.v4.media.session.a_2.r(context, resourceId);
                if (drawable != null) {
                    return drawable; // Return the loaded Drawable if successful
                }
            }
        }

        // Return a fallback Drawable if resource loading fails
        return typedArray.getDrawable(styleableRes);
    }
}
