package recycler;

import android.view.View;
import android.view.ViewGroup;

import pager.PageAdapter;

/**
 * A list adapter built from holders: a row's holder is kept in its view's tag, so a recycled row
 * is bound again without being made anew.
 */
public abstract class RecyclerAdapter extends PageAdapter {
    public abstract int getItemCount();

    public abstract void onBindViewHolder(RecyclerHolder holder, int position);

    public abstract RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecyclerHolder holder;
        if (convertView != null) {
            // A recycled view must be one this adapter made, so its tag holds the holder.
            holder = (RecyclerHolder) convertView.getTag();
        } else {
            // The view type is always 0, so there is one kind of row.
            holder = onCreateViewHolder(parent, 0);
            // The tag is set once, at creation. Later calls read it back for recycled rows.
            holder.itemView.setTag(holder);
        }
        onBindViewHolder(holder, position);
        return holder.itemView;
    }
}
