package drag;

import android.view.View;
import android.widget.OverScroller;

// Settles a captured view horizontally from its left to finalLeft.
public final class DragHelper {
    public final View captured;
    private final OverScroller scroller;

    public DragHelper(View captured, int finalLeft) {
        this.captured = captured;
        scroller = new OverScroller(captured.getContext());
        // Scrolls from the current left by the distance to finalLeft. The y offset stays 0.
        scroller.startScroll(captured.getLeft(), 0, finalLeft - captured.getLeft(), 0);
    }

    // One step; true while the view is still moving.
    public boolean keepSettling() {
        boolean more = scroller.computeScrollOffset();
        // Moves by the difference, so the view lands on the scroller's x even if something else
        // shifted it.
        captured.offsetLeftAndRight(scroller.getCurrX() - captured.getLeft());
        return more && !scroller.isFinished();
    }
}
