/*
 * Shares the quote at a fixed position as plain text through the system share chooser, with a
 * store link appended.
 */
package app.quotes.ui;

import android.content.Intent;
import android.view.View;

import com.shriiaarya.hindiquotes.Model.ViewModel;

public final class ShareClickListener implements View.OnClickListener {
    public final int position;
    public final QuoteListAdapter owner;
    public final View view;

    public ShareClickListener(QuoteListAdapter quoteListAdapter, int position, View view) {
        this.owner = quoteListAdapter;
        this.position = position;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        String q = ((ViewModel) this.owner.quotes.get(this.position)).getHin() + "\n https://play.google.com/store/apps/details?id=com.example.quotes";
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, q);
        // Starts the chooser from the stored row view's context, not from the clicked view passed
        // to onClick.
        this.view.getContext().startActivity(Intent.createChooser(intent, "Share via"));
    }
}
