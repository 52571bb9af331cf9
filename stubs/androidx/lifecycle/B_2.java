// Stand-in for AndroidX Lifecycle's process lifecycle owner (minified).
package androidx.lifecycle;

public class B_2 {
    // resumed and started activity counts; pause sent, stop sent
    public int d, c_2;
    public boolean e, f;
    public t_2 h = new t_2();
}
