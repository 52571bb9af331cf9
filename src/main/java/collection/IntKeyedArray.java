package collection;

import android.util.SparseArray;

/** Values by int key (DrawableState's lookup cache). */
public class IntKeyedArray extends SparseArray<Object> {
    /**
     * Keys stay sorted, so a lookup is a binary search on the int.
     */
    public IntKeyedArray() {
    }
}
