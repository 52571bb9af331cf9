/*
 * Holds the circular image and title views of one category row. The adapter fills both in after
 * construction.
 */
package app.quotes.ui;

import android.view.View;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import recycler.RecyclerHolder;

public final class CategoryViewHolder extends RecyclerHolder {
    public static final int DEFAULT_VIEW_TYPE = 0;
    public CircleImageView image;
    public TextView title;

    public CategoryViewHolder(View view) {
        super(view);
    }
}
