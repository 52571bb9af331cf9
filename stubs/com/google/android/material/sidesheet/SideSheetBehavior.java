// Stand-in for Material's SideSheetBehavior: its drag helper and state (2 = settling).
package com.google.android.material.sidesheet;

import drag.DragHelper;

public class SideSheetBehavior {
    public DragHelper k;
    public int j;

    public void w(int state) {
        j = state;
    }
}
