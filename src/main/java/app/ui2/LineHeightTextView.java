/*
 * A text view that sets its line height from styled attributes when a boolean theme attribute
 * resolves true or is absent, following theme-attribute references to their dimension. The
 * constructor reads the view's own attributes first. When those give no value, it reads the line
 * height of the referenced text appearance. setTextAppearance repeats the appearance lookup after
 * the superclass has applied the new appearance. readLineHeight is the shared lookup and returns
 * -1 when nothing is found.
 */
package app.ui2;

import app.attrs.ThemeAttrs;
import app.theme.ThemedContext;

import com.google.android.material.resources.MaterialAttributes;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public final class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // The context is wrapped before super runs, so the view's theme is in place when
        // attributes are resolved; textViewStyle serves as the default style.
        super(ThemedContext.wrapContext(context, attributeSet, android.R.attr.textViewStyle, 0), attributeSet, android.R.attr.textViewStyle);
        Context viewContext = getContext();
        if (MaterialAttributes.resolveBoolean(viewContext, 2130904332, true)) {
            Resources.Theme theme = viewContext.getTheme();
            TypedArray viewAttrs = theme.obtainStyledAttributes(attributeSet, ThemeAttrs.checkAttrs, android.R.attr.textViewStyle, 0);
            // Indices 1 and 2 are tried in that order; -1 means neither gave a usable dimension.
            int readLineHeight = readLineHeight(viewContext, viewAttrs, 1, 2);
            viewAttrs.recycle();
            if (readLineHeight == -1) {
                // Fall back to the line height of the referenced text appearance
                TypedArray styleAttrs = theme.obtainStyledAttributes(attributeSet, ThemeAttrs.checkAttrs, android.R.attr.textViewStyle, 0);
                // Index 0 holds the text appearance resource, or -1 when the view names none.
                int resourceId = styleAttrs.getResourceId(0, -1);
                styleAttrs.recycle();
                if (resourceId != -1) {
                    TypedArray appearanceAttrs = theme.obtainStyledAttributes(resourceId, ThemeAttrs.switchAttrs);
                    int appearanceLineHeight = readLineHeight(getContext(), appearanceAttrs, 1, 2);
                    appearanceAttrs.recycle();
                    if (appearanceLineHeight >= 0) {
                        setLineHeight(appearanceLineHeight);
                    }
                }
            }
        }
    }

    public static int readLineHeight(Context context, TypedArray typedArray, int... attributes) {
        int dimensionPixelSize = -1;
        // Stops at the first non-negative size, so earlier indices take precedence; an empty list
        // returns -1.
        for (int index = 0; index < attributes.length && dimensionPixelSize < 0; index++) {
            int attribute = attributes[index];
            TypedValue typedValue = new TypedValue();
            // A TYPE_ATTRIBUTE value is a ?attr reference, resolved against the context's theme;
            // any other value, or an unset index, is read as a dimension with -1 as the default.
            if (!typedArray.getValue(attribute, typedValue) || typedValue.type != TypedValue.TYPE_ATTRIBUTE) {
                dimensionPixelSize = typedArray.getDimensionPixelSize(attribute, -1);
            } else {
                TypedArray resolved = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
                dimensionPixelSize = resolved.getDimensionPixelSize(0, -1);
                resolved.recycle();
            }
        }
        return dimensionPixelSize;
    }

    @Override // androidx.appcompat.widget.AppCompatTextView
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (MaterialAttributes.resolveBoolean(context, 2130904332, true)) {
            TypedArray appearanceAttrs = context.getTheme().obtainStyledAttributes(resId, ThemeAttrs.switchAttrs);
            int readLineHeight = readLineHeight(getContext(), appearanceAttrs, 1, 2);
            appearanceAttrs.recycle();
            // A negative result leaves the current line height in place.
            if (readLineHeight >= 0) {
                setLineHeight(readLineHeight);
            }
        }
    }
}
