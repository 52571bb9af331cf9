/*
 * A pager adapter over a list of ViewModel quotes that uses activity to inflate rows. Each row's
 * text is the item's getHin value.
 */
package app.quotes.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shriiaarya.hindiquotes.Model.ViewModel;
import com.shriiaarya.hindiquotes.R;
import com.shriiaarya.hindiquotes.ViewActivity;

import java.util.ArrayList;

import pager.PageAdapter;

public final class QuoteListAdapter extends PageAdapter {
    public ArrayList quotes;
    public ViewActivity activity;

    @Override
    public int getCount() {
        return quotes.size();
    }

    // Each row shows its quote with Share and Copy buttons bound to that row's position.
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused and only a missing row is inflated. Setting the click
        // listeners again replaces the ones left from the row's earlier position.
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.quote_row, parent, false);
        ((TextView) row.findViewById(R.id.quote_text)).setText(((ViewModel) quotes.get(position)).getHin());
        row.findViewById(R.id.share).setOnClickListener(new ShareClickListener(this, position, row));
        row.findViewById(R.id.copy).setOnClickListener(new CopyClickListener(this, position));
        return row;
    }
}
