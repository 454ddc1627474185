package app.layout.alignment;

import context.Element;
import context.Key;

public interface BiasProvider extends Element {

    /**
     * All implementations share the one key Alignments.INSTANCE, so the key cannot tell them
     * apart.
     */
    @Override
    default Key getKey() {
        return Alignments.INSTANCE;
    }

    float getBias();
}
