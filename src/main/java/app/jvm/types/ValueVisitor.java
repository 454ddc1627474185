/*
 * Receives the values inside an annotation entry. Arrays hand off to a TypeVisitor, so the two
 * interfaces recurse into each other.
 */
package app.jvm.types;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

public abstract interface ValueVisitor {
    void visitAnnotationEnd();

    /**
     * Returns the TypeVisitor that takes the array's contents.
     */
    TypeVisitor visitArrayValue(ClassId descriptor);

    void visitClassValue(ClassId descriptor, Name name);

    void visitEnumValue(ClassLiteralValue value);

    void visitSimpleValue(Object value);
}
