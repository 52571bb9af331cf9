package collection;

import android.util.LongSparseArray;

/** Values by long key (DrawableState's state cache). */
public class LongKeyedArray extends LongSparseArray<Object> {
    /**
     * Keys stay sorted, so a lookup is a binary search on the long.
     */
    public LongKeyedArray() {
    }
}
