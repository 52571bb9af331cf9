package input;

import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;

// A dropdown field whose end icon is checked while the popup shows.
public final class DropdownDelegate {
    public AutoCompleteTextView autoComplete;
    public final CompoundButton endIcon;
    public boolean popupShowing;

    public DropdownDelegate(AutoCompleteTextView autoComplete, CompoundButton endIcon) {
        this.autoComplete = autoComplete;
        this.endIcon = endIcon;
    }

    /**
     * Only the icon's checked look changes. popupShowing is left as it is.
     */
    public void setEndIconChecked(boolean checked) {
        endIcon.setChecked(checked);
    }
}
