// Stand-in for the support library's Fragment base, over the framework Fragment.
package androidx.fragment.app;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class q_2 extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        return t(inflater, container);
    }

    // Makes the fragment's view; subclasses override it.
    public View t(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    // Starts an activity from this fragment.
    public void G(Intent intent) {
        startActivity(intent);
    }
}
