/*
 * Marker for a reflected type that can carry annotations; it declares no members.
 */
package reflect;

import kotlin.reflect.KAnnotatedElement;

public interface Type extends KAnnotatedElement {}
