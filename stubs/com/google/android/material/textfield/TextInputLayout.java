// Stand-in for Material's TextInputLayout: a layout around its input frame f.
package com.google.android.material.textfield;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public final FrameLayout f;

    public TextInputLayout(Context context) {
        super(context);
        f = new FrameLayout(context);
        addView(f);
    }
}
