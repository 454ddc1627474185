package functions;

/**
 * A function object of several kinds, told apart by an index; crypto.registry.KeysetValidator
 * creates kind 6 and nothing calls it.
 */
public final class IndexedFunction {

    public final int index;

    public IndexedFunction(int index) {
        this.index = index;
    }
}
