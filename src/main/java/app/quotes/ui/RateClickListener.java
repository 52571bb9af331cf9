/*
 * Opens store pages for the MoreFragment buttons by handing view intents to the fragment's G.
 * Action 0 opens this app's listing, and any other action opens the developer page.
 */
package app.quotes.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class RateClickListener implements View.OnClickListener {
    public final MoreFragment fragment;
    public final int action;

    public RateClickListener(MoreFragment moreFragment, int action) {
        this.action = action;
        this.fragment = moreFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The market scheme is tried first. If G lets ActivityNotFoundException through,
                // the same listing opens as a web address instead.
                try {
                    Uri marketUri = Uri.parse("market://details?id=com.example.quotes");
                    this.fragment.G(new Intent(Intent.ACTION_VIEW, marketUri));
                } catch (ActivityNotFoundException e) {
                    Uri webUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.quotes");
                    this.fragment.G(new Intent(Intent.ACTION_VIEW, webUri));
                }
                break;
            default:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                this.fragment.G(intent);
                break;
        }
    }
}
