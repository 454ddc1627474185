/*
 * Describes a reflectable callable member. call takes positional arguments, and callBy takes a map
 * of arguments and declares checked exceptions for access, cloning, instantiation and invocation
 * failures. The other methods report the name, parameters, types, visibility and modifiers.
 */
package reflect;

import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KVisibility;
import kotlin.reflect.full.IllegalCallableAccessException;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

public interface Callable extends KAnnotatedElement {
    Object call(Object... args);

    Object callBy(Map args) throws IllegalCallableAccessException, CloneNotSupportedException, InstantiationException, InvocationTargetException;

    String getName();

    List getParameters();

    Type getReturnType();

    List getTypeParameters();

    KVisibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
