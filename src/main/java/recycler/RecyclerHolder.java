package recycler;

import android.view.View;

/**
 * Holds one row view of a RecyclerAdapter.
 */
public class RecyclerHolder {
    /**
     * The row view this holder was built for; never reassigned after construction.
     */
    public final View itemView;

    public RecyclerHolder(View view) {
        this.itemView = view;
    }
}
