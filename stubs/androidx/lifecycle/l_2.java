// Stand-in for AndroidX Lifecycle's Lifecycle.Event (minified), each with the state it leads to.
package androidx.lifecycle;

public enum l_2 {
    ON_PAUSE("STARTED"),
    ON_STOP("CREATED");

    public final String state;

    l_2(String state) {
        this.state = state;
    }
}
