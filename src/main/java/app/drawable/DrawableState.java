/*
 * Holds the shared state of a DrawableWrapper with several child drawables: the children, a state
 * set per child, cached constant states, and cached size and padding. newDrawable builds a
 * DrawableWrapper from this state. The constructor can copy an existing state, and the copy turns
 * children that have a constant state into cache entries rather than sharing them. Cached children
 * become drawables lazily, one at a time in getChild or all at once in createChildrenFromCache.
 * addChild appends a child and clears the cached size, padding and insets flags so they are worked
 * out again.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.StateSet;

import collection.IntKeyedArray;
import collection.LongKeyedArray;
import compat.DrawableHelper;

public final class DrawableState extends Drawable.ConstantState {
    /**
     * Child drawables by index. Slots at or above childCount are unused, and a slot stays null
     * while its child waits in childrenCache.
     */
    public Drawable[] children;
    public int childChangingConfigurations;
    public int childCount;
    /**
     * Maps a child index to the ConstantState it will be rebuilt from. It is set to null once
     * every entry has been rebuilt.
     */
    public SparseArray childrenCache;
    public boolean checkedConstantState;
    public boolean checkedPadding;
    /**
     * Largest child sizes, valid only while hasConstantSize is true. Width and height stay -1 when
     * no child reports a size.
     */
    public int constantWidth;
    public int constantHeight;
    public int constantMinWidth;
    public int constantMinHeight;
    public int alpha;
    public boolean autoMirrored;
    public int changingConfigurations;
    public int density;
    public int opacity;
    public int opticalInsets;
    /**
     * lookupCache and stateCache are shared by reference with every state copied from this one.
     */
    public IntKeyedArray lookupCache;
    public boolean hasColorFilter;
    public ColorFilter colorFilter;
    public boolean hasConstantSize;
    public boolean hasMipMap;
    public boolean hasOpticalInsets;
    public boolean hasPadding;
    public boolean hasSharedChildren;
    public boolean hasTintList;
    public ColorStateList tintList;
    public boolean hasTintMode;
    public PorterDuff.Mode tintMode;
    public int layoutDirection;
    public boolean mutated;
    /**
     * Set as the callback of each child this state adds or rebuilds.
     */
    public final DrawableWrapper owner;
    public Rect padding;
    public Resources resources;
    public LongKeyedArray stateCache;
    /**
     * State set for each child index, read by indexOfStateSet. addChild grows it in step with
     * children.
     */
    public int[][] stateSets;
    public boolean variablePadding;

    /**
     * Copies drawableState when it is non-null, and otherwise starts empty with room for ten
     * children. The given resources and their densityDpi win over those of the source.
     */
    public DrawableState(DrawableState drawableState, DrawableWrapper drawableWrapper, Resources resources) {
        this.mutated = false;
        this.variablePadding = false;
        this.autoMirrored = true;
        this.opacity = 0;
        this.alpha = 0;
        this.owner = drawableWrapper;
        // Falls back to the source's resources when none are passed.
        this.resources = resources != null ? resources : drawableState != null ? drawableState.resources : null;
        int density = drawableState != null ? drawableState.density : 0;
        if (resources != null) {
            density = resources.getDisplayMetrics().densityDpi;
        }
        // A density of 0 falls back to the default of 160. A state built with no resources and no
        // source therefore uses 160.
        this.density = density == 0 ? DisplayMetrics.DENSITY_DEFAULT : density;
        if (drawableState != null) {
            this.changingConfigurations = drawableState.changingConfigurations;
            this.childChangingConfigurations = drawableState.childChangingConfigurations;
            this.mutated = drawableState.mutated;
            // A copy marks the constant state and padding as already checked.
            this.checkedConstantState = true;
            this.checkedPadding = true;
            this.variablePadding = drawableState.variablePadding;
            this.autoMirrored = drawableState.autoMirrored;
            this.layoutDirection = drawableState.layoutDirection;
            this.opacity = drawableState.opacity;
            this.alpha = drawableState.alpha;
            this.hasColorFilter = drawableState.hasColorFilter;
            this.colorFilter = drawableState.colorFilter;
            this.hasTintList = drawableState.hasTintList;
            this.tintList = drawableState.tintList;
            this.tintMode = drawableState.tintMode;
            this.hasTintMode = drawableState.hasTintMode;
            this.hasMipMap = drawableState.hasMipMap;
            // Size and padding are only reusable when the density did not change
            if (drawableState.density == this.density) {
                if (drawableState.hasPadding) {
                    this.padding = drawableState.padding != null ? new Rect(drawableState.padding) : null;
                    this.hasPadding = true;
                }
                if (drawableState.hasConstantSize) {
                    this.constantWidth = drawableState.constantWidth;
                    this.constantHeight = drawableState.constantHeight;
                    this.constantMinWidth = drawableState.constantMinWidth;
                    this.constantMinHeight = drawableState.constantMinHeight;
                    this.hasConstantSize = true;
                }
            }
            if (drawableState.hasOpticalInsets) {
                this.opticalInsets = drawableState.opticalInsets;
                this.hasOpticalInsets = true;
            }
            if (drawableState.hasSharedChildren) {
                this.hasSharedChildren = true;
            }
            // The copy gets a new array of the same length. Only children without a constant state
            // fill its slots below.
            Drawable[] sourceChildren = drawableState.children;
            this.children = new Drawable[sourceChildren.length];
            this.childCount = drawableState.childCount;
            // Entries the source has not yet rebuilt carry over, because their slots in
            // sourceChildren are null and the loop below skips them.
            if (drawableState.childrenCache != null) {
                this.childrenCache = drawableState.childrenCache.clone();
            } else {
                this.childrenCache = new SparseArray<>(this.childCount);
            }
            int count = this.childCount;
            for (int index = 0; index < count; index++) {
                Drawable drawable = sourceChildren[index];
                if (drawable != null) {
                    Drawable.ConstantState constantState = drawable.getConstantState();
                    // A child with a constant state is not shared: it goes into the cache and is
                    // rebuilt with this state's resources on first use. A child without one is
                    // shared by reference.
                    if (constantState != null) {
                        this.childrenCache.put(index, constantState);
                    } else {
                        this.children[index] = sourceChildren[index];
                    }
                }
            }
        } else {
            this.children = new Drawable[10];
            this.childCount = 0;
        }
        // A copy shares the source's stateSets array rather than copying it.
        this.stateSets = drawableState != null ? drawableState.stateSets : new int[this.children.length][];
        if (drawableState != null) {
            this.stateCache = drawableState.stateCache;
            this.lookupCache = drawableState.lookupCache;
            // Returns early so the copy keeps the source's caches instead of getting new empty
            // ones.
            return;
        }
        this.stateCache = new LongKeyedArray();
        this.lookupCache = new IntKeyedArray();
    }

    /**
     * Appends drawable at index childCount and returns that index. Before storing it, the drawable
     * is mutated, hidden and given owner as its callback.
     */
    public final int addChild(Drawable drawable) {
        int index = this.childCount;
        if (index >= this.children.length) {
            // Grows by ten slots. For example, with 10 slots full, the 11th add makes arrays of 20
            // and stores the child at index 10.
            int newSize = index + 10;
            Drawable[] grownChildren = new Drawable[newSize];
            Drawable[] currentChildren = this.children;
            if (currentChildren != null) {
                System.arraycopy(currentChildren, 0, grownChildren, 0, index);
            }
            this.children = grownChildren;
            int[][] grownStateSets = new int[newSize][];
            // stateSets grows alongside children so each index still points to the same child.
            System.arraycopy(this.stateSets, 0, grownStateSets, 0, index);
            this.stateSets = grownStateSets;
        }
        drawable.mutate();
        drawable.setVisible(false, true);
        drawable.setCallback(this.owner);
        this.children[index] = drawable;
        this.childCount++;
        // These flags are merged into the result of getChangingConfigurations.
        this.childChangingConfigurations |= drawable.getChangingConfigurations();
        this.hasOpticalInsets = false;
        this.hasSharedChildren = false;
        this.padding = null;
        this.hasPadding = false;
        this.hasConstantSize = false;
        this.checkedConstantState = false;
        return index;
    }

    /**
     * Returns true as soon as any child can apply a theme. Cached children are asked through their
     * ConstantState without being rebuilt.
     */
    @Override
    public final boolean canApplyTheme() {
        int count = this.childCount;
        Drawable[] drawables = this.children;
        for (int index = 0; index < count; index++) {
            Drawable drawable = drawables[index];
            if (drawable != null) {
                if (DrawableHelper.canApplyTheme(drawable)) {
                    return true;
                }
            } else {
                Drawable.ConstantState constantState = (Drawable.ConstantState) this.childrenCache.get(index);
                if (constantState != null && constantState.canApplyTheme()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Rebuilds every cached child first. It then takes the largest intrinsic width and height
     * (starting at -1) and the largest minimum width and height (starting at 0) over children 0 to
     * childCount-1. For example, children of 24x24 and 48x16 give 48x24.
     */
    public final void computeConstantSize() {
        this.hasConstantSize = true;
        createChildrenFromCache();
        int count = this.childCount;
        Drawable[] drawables = this.children;
        this.constantHeight = -1;
        this.constantWidth = -1;
        this.constantMinWidth = 0;
        this.constantMinHeight = 0;
        for (int index = 0; index < count; index++) {
            Drawable drawable = drawables[index];
            int intrinsicWidth = drawable.getIntrinsicWidth();
            if (intrinsicWidth > this.constantWidth) {
                this.constantWidth = intrinsicWidth;
            }
            int intrinsicHeight = drawable.getIntrinsicHeight();
            if (intrinsicHeight > this.constantHeight) {
                this.constantHeight = intrinsicHeight;
            }
            int minimumWidth = drawable.getMinimumWidth();
            if (minimumWidth > this.constantMinWidth) {
                this.constantMinWidth = minimumWidth;
            }
            int minimumHeight = drawable.getMinimumHeight();
            if (minimumHeight > this.constantMinHeight) {
                this.constantMinHeight = minimumHeight;
            }
        }
    }

    /**
     * Turns each cached ConstantState into a mutated drawable with owner as its callback and
     * stores it in its slot. On API 23 and above, the new drawable and layoutDirection are passed
     * to Q first.
     */
    public final void createChildrenFromCache() {
        if (this.childrenCache != null) {
            int size = this.childrenCache.size();
            for (int i = 0; i < size; i++) {
                int keyAt = this.childrenCache.keyAt(i);
                Drawable.ConstantState constantState = (Drawable.ConstantState) this.childrenCache.valueAt(i);
                Drawable newDrawable = constantState.newDrawable(this.resources);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    com.bumptech.glide.c.Q(newDrawable, this.layoutDirection);
                }
                Drawable mutate = newDrawable.mutate();
                mutate.setCallback(this.owner);
                this.children[keyAt] = mutate;
            }
            // With the cache null, later getChild calls skip the cache lookup.
            this.childrenCache = null;
        }
    }

    /**
     * Combines this state's own flags with those gathered from children in addChild.
     */
    @Override
    public final int getChangingConfigurations() {
        return this.changingConfigurations | this.childChangingConfigurations;
    }

    /**
     * Returns the child at index, creating it from the cache on first access. Returns null when
     * the slot is empty and not cached. index must be below children.length.
     */
    public final Drawable getChild(int index) {
        Drawable drawable = this.children[index];
        if (drawable != null) {
            return drawable;
        }
        if (this.childrenCache != null) {
            int indexOfKey = this.childrenCache.indexOfKey(index);
            if (indexOfKey >= 0) {
                Drawable newDrawable = ((Drawable.ConstantState) this.childrenCache.valueAt(indexOfKey)).newDrawable(this.resources);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    com.bumptech.glide.c.Q(newDrawable, this.layoutDirection);
                }
                Drawable mutate = newDrawable.mutate();
                mutate.setCallback(this.owner);
                this.children[index] = mutate;
                // Removes the entry so the child is built only once. An empty cache becomes null,
                // just as after createChildrenFromCache.
                this.childrenCache.removeAt(indexOfKey);
                if (this.childrenCache.size() == 0) {
                    this.childrenCache = null;
                }
                return mutate;
            }
        }
        return null;
    }

    /**
     * Returns the first child index whose state set matches, or -1 if none does, so a lower index
     * takes priority.
     */
    public final int indexOfStateSet(int[] stateSet) {
        int[][] sets = this.stateSets;
        int count = this.childCount;
        for (int index = 0; index < count; index++) {
            if (StateSet.stateSetMatches(sets[index], stateSet)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Each call makes a new DrawableWrapper over this same state object. The Resources overload
     * passes resources through.
     */
    @Override
    public final Drawable newDrawable() {
        return new DrawableWrapper(this, null);
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        return new DrawableWrapper(this, resources);
    }
}
