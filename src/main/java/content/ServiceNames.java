package content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;

// Service class -> service name, for levels that cannot look a service up by class.
public final class ServiceNames {
    /**
     * Only these two classes map. Any other class finds no name here.
     */
    public static final HashMap<Class<?>, String> byClass = new HashMap<>();

    static {
        byClass.put(InputMethodManager.class, Context.INPUT_METHOD_SERVICE);
        byClass.put(LayoutInflater.class, Context.LAYOUT_INFLATER_SERVICE);
    }
}
