// Stand-in for a minified AndroidX Activity class holding one deferred action.
package androidx.activity;

public class k_2 {
    public Runnable d;
}
