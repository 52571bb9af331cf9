/*
 * A fragment whose view is the fragment_home layout, inflated into the container without attaching
 * it.
 */
package app.quotes.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.q_2;

import com.shriiaarya.hindiquotes.R;

public class HomeFragment extends q_2 {
    @Override
    public final View t(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }
}
