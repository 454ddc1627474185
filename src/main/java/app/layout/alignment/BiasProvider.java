/*
 * Coroutine context element whose key is always Alignments.INSTANCE, so all providers share one
 * key; implementers supply the bias.
 */
package app.layout.alignment;

import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;

public interface BiasProvider extends Element {

    @Override
    default Key getKey() {
        return Alignments.INSTANCE;
    }

    float getBias();
}
