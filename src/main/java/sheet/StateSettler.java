package sheet;

import android.view.View;

import app.connection.TaskRunnable;

// Steps a side sheet's settle once per animation frame, then applies targetState.
public final class StateSettler {
    public final View view;
    public Object behavior;
    public int targetState;
    public boolean pending;

    public StateSettler(View view, Object behavior) {
        this.view = view;
        this.behavior = behavior;
    }

    public void continueSettling(int state) {
        targetState = state;
        // While a step is pending, later calls only change the state that step will apply.
        if (!pending) {
            view.postOnAnimation(new TaskRunnable(11, this));
            pending = true;
        }
    }
}
