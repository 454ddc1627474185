package app.form.ui;

import app.compare.Item;
import app.compare.ItemComparator;

/**
 * A comparator that never tells items apart: areSame returns true for any pair.
 */
public final class AlwaysEqualComparator implements ItemComparator {
    public AlwaysEqualComparator() {
    }

    @Override
    public final boolean areSame(Item it, Item o) {
        // Any two items are treated as the same
        return true;
    }
}
