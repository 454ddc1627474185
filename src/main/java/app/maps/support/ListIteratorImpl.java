/*
 * Walks a ReadOnlyList without changing it, using a cursor between 0 and the size read at
 * construction. next reads at the cursor and then advances it, while previous steps back first and
 * then reads. set and add always throw UnsupportedOperationException.
 */
package app.maps.support;

import iteration.IteratorBase;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ListIteratorImpl extends IteratorBase implements ListIterator {
    
    public final int size;
    public final ReadOnlyList list;
    public int cursor;
    
    public ListIteratorImpl(ReadOnlyList list, int start) {
        super(3);
        int size = list.size();
        // A start equal to size is allowed and gives an iterator already at its end; for example,
        // size 4 and start 4 make hasNext false at once, while start 5 or -1 throws.
        if (start < 0 || start > size)
            throw new IndexOutOfBoundsException(IndexMessages.positionIndexMessage(start, size, "index"));
        // The size is read only once, so hasNext keeps using this value even if the list's length
        // later differs.
        this.size = size;
        this.cursor = start;
        this.list = list;
    }
    
    public final Object elementAt(int index) {
        return this.list.get(index);
    }
    
    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }
    
    @Override
    public final Object next() {
        if (this.hasNext())
            return this.elementAt(this.cursor++);
        else
            throw new NoSuchElementException();
    }
    
    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }
    
    @Override
    public final int nextIndex() {
        return this.cursor;
    }
    
    @Override
    public final Object previous() {
        // The cursor is decremented before the read, so a call right after next returns the same
        // element again.
        if (this.hasPrevious())
            return this.elementAt(--this.cursor);
        else
            throw new NoSuchElementException();
    }
    
    @Override
    public final int previousIndex() {
        // Returns -1 when the cursor is at 0, as the ListIterator contract requires at the start.
        return this.cursor - 1;
    }
    
    @Override
    public final void set(Object e) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final void add(Object e) {
        throw new UnsupportedOperationException();
    }
}
