package reflect;

import callerror.CallAccessException;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

/**
 * Callable element exposing its name, parameters, return type, type parameters, visibility and
 * modifier flags.
 */
public interface Callable extends AnnotatedElement {
    Object call(Object... args);

    /**
     * Takes arguments by map instead of by position and may throw the listed checked exceptions.
     */
    Object callBy(Map args) throws CallAccessException, CloneNotSupportedException, InstantiationException, InvocationTargetException;

    String getName();

    List getParameters();

    Type getReturnType();

    List getTypeParameters();

    Visibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
