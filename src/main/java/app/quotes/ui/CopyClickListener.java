/*
 * Copies the quote at a fixed position to the system clipboard as plain text labelled Copied, with
 * a newline and a store link appended, then shows a short toast.
 */
package app.quotes.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.shriiaarya.hindiquotes.Model.ViewModel;

public final class CopyClickListener implements View.OnClickListener {
    public final int position;
    public final QuoteListAdapter owner;

    public CopyClickListener(QuoteListAdapter quoteListAdapter, int position) {
        this.owner = quoteListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time, so the list must still have an item there.
        String q = ((ViewModel) this.owner.quotes.get(this.position)).getHin() + "\n https://play.google.com/store/apps/details?id=com.example.quotes";
        ((ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Copied", q));
        Toast.makeText(view.getContext(), "Copied Successfully", Toast.LENGTH_SHORT).show();
    }
}
