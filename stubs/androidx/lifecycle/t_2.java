// Stand-in for AndroidX Lifecycle's registry (minified): records the events and the state.
package androidx.lifecycle;

import java.util.ArrayList;

public class t_2 {
    public final ArrayList<l_2> events = new ArrayList<>();
    public String state = "RESUMED";

    public void d(l_2 event) {
        events.add(event);
        state = event.state;
    }
}
