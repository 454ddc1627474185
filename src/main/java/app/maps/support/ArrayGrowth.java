package app.maps.support;

public abstract class ArrayGrowth {

    /** Grows a capacity by about half, or up to the next power of two when that is still too small. */
    public static int newCapacity(int elemSize, int size) {

        if (size < 0) {
            throw new AssertionError("cannot store more than MAX_VALUE elements");
        }
        // E.g. elemSize 10 and size 12 give 16; size 40 gives highestOneBit(39) << 1 = 64.
        int capacity = elemSize + (elemSize >> 1) + 1;
        if (capacity < size) {
            // Round up to the next power of two.
            capacity = Integer.highestOneBit(size - 1) << 1;
        }
        // Doubling past MAX_VALUE wraps negative, hence the clamp.
        return capacity < 0 ? Integer.MAX_VALUE : capacity;
    }
}
