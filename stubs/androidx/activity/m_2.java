// Stand-in for a minified AndroidX Activity class whose pending action runs once.
package androidx.activity;

public class m_2 {
    public Runnable pending;

    public m_2(Runnable pending) {
        this.pending = pending;
    }

    public static void a(m_2 owner) {
        Runnable action = owner.pending;
        owner.pending = null;
        if (action != null) {
            action.run();
        }
    }
}
