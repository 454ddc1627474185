/*
 * Marker classifier for a type parameter; it adds nothing to KClassifier.
 */
package reflect;

import kotlin.reflect.KClassifier;

public interface TypeParameter extends KClassifier {}
