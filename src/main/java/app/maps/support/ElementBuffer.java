package app.maps.support;

import androidx.appcompat.widget.ActionBarContextView;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.appcompat.widget.AbsActionBarView;

import java.util.Arrays;

/**
 * Growable element array; also serves as animation listener for an action bar context view,
 * then holding the view, its final visibility and a canceled flag.
 */
public final class ElementBuffer implements ViewPropertyAnimatorListener {

    public Object elements;
    public int size;
    /**
     * As a buffer, true means build handed out the array and the next write must copy it; as a
     * listener, true means the animation was canceled.
     */
    public boolean shared;

    public ElementBuffer(AbsActionBarView elements, int size, boolean shared) {
        this.elements = elements;
        this.size = size;
        this.shared = shared;
    }

    public ElementBuffer() {elements = new Object[4]; size = 0;}

    // Leaves all fields at their defaults.
    public ElementBuffer(int ignored) {}

    @Override
    public void onAnimationEnd(android.view.View view) {
        // A canceled animation skips the end work; onAnimationStart clears the flag for the next
        // run.
        if (shared)
            return;
        ActionBarContextView view = (ActionBarContextView) elements;
        view.i0 = null;
        ActionBarContextView.b(view, size);
    }

    @Override
    public void onAnimationCancel(android.view.View view) {
        shared = true;
    }

    @Override
    public void onAnimationStart(android.view.View view) {
        ActionBarContextView.a((ActionBarContextView) elements);
        shared = false;
    }

    public void add(Object element) {
        // Checked before growing, so a rejected null leaves the buffer unchanged.
        element.getClass(); // throws NPE if element == null
        ensureCapacity(size + 1);
        ((Object[]) elements)[size++] = element;
    }

    public void ensureCapacity(int minCapacity) {
        Object[] oldElements = (Object[]) elements;
        int oldCapacity = oldElements.length;
        // E.g. capacity 4 and minCapacity 5 give 7; minCapacity 20 gives highestOneBit(19) << 1 =
        // 32.
        if (oldCapacity < minCapacity) {
            // Grow by about half, or up to the next power of two when that is not enough
            int newCapacity = oldCapacity + oldCapacity / 2 + 1;
            if (newCapacity < minCapacity) {
                newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
            }
            // Overflow past MAX_VALUE wraps negative.
            if (newCapacity < 0) {
                newCapacity = Integer.MAX_VALUE;
            }
            elements = Arrays.copyOf(oldElements, newCapacity);
            // The new copy belongs to this buffer alone.
            shared = false;
        } else if (shared) {
            // The array was handed out, so copy it before writing again.
            elements = oldElements.clone();
            shared = false;
        }
    }

    public SyncScheduler build() {
        // From here the array belongs to the result, and the next add copies it.
        shared = true;
        Object[] contents = (Object[]) elements;
        int i = size;
        // Read only for the side effect of loading the list class.
        ListIteratorImpl emptyIterator = ReadOnlyList.EMPTY_ITERATOR;

        switch (i) {
            case 0:
                // No allocation for an empty result.
                return SyncScheduler.EMPTY;
            default:
                return new SyncScheduler(i, contents);
        }
    }
}
