/*
 * A fragment showing three round buttons from fragment_more. One opens the categories screen, and
 * two open store pages through RateClickListener with actions 0 and 1.
 */
package app.quotes.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.q_2;

import com.shriiaarya.hindiquotes.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MoreFragment extends q_2 {
    public CircleImageView categoriesButton;
    public CircleImageView rateButton;
    public CircleImageView developerButton;

    @Override
    public final View t(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);

        categoriesButton = view.findViewById(R.id.categories);
        developerButton = view.findViewById(R.id.developer);
        rateButton = view.findViewById(R.id.rate);

        // Kind 1 with the inflated view lets the listener build its intent from that view's
        // context.
        categoriesButton.setOnClickListener(new OpenCategoryListener(this,1,view));
        rateButton.setOnClickListener(new RateClickListener(this,0));
        developerButton.setOnClickListener(new RateClickListener(this,1));

        return view;
    }

}
