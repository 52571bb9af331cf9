// Stand-in for Material's CarouselLayoutManager: l0() asks the carousel for a new layout.
package com.google.android.material.carousel;

import android.view.View;

public class CarouselLayoutManager {
    public final View carousel;

    public CarouselLayoutManager(View carousel) {
        this.carousel = carousel;
    }

    public void l0() {
        carousel.requestLayout();
    }
}
