package pager;

import android.widget.BaseAdapter;

/**
 * The base of adapters whose items are reached by position; subclasses make the views.
 */
public abstract class PageAdapter extends BaseAdapter {
    @Override
    public Object getItem(int position) {
        // The position itself stands for the item, and for its id too.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
