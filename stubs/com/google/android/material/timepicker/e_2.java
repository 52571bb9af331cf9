// Stand-in for a minified Material time picker view: g() shows the current value.
package com.google.android.material.timepicker;

import android.content.Context;
import android.widget.TextView;

public class e_2 extends TextView {
    public int value;

    public e_2(Context context) {
        super(context);
    }

    public void g() {
        setText(String.format("%02d", value));
    }
}
