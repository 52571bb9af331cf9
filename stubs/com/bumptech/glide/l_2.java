// Stand-in for Glide's RequestManager (minified l_2).
package com.bumptech.glide;

import android.content.Context;

public final class l_2 {
    public b_2 c;
    public Context d;
}
