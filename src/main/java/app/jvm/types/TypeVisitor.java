/*
 * Receives the contents of one annotation, part by part. Nested annotations return another
 * TypeVisitor, and annotation-valued entries go to a ValueVisitor, which lets a caller walk
 * arbitrarily deep structures.
 */
package app.jvm.types;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

public abstract interface TypeVisitor {
    void visitEnd();

    void visitFieldRef(Name name, ClassId descriptor, Name memberName);

    /**
     * Returns the visitor that will receive the parts of the value named here.
     */
    ValueVisitor visitAnnotation(Name name);

    void visitConstant(Name name, Object value);

    /**
     * Returns a visitor for an annotation nested under the given name.
     */
    TypeVisitor visitNestedAnnotation(ClassId descriptor, Name name);

    void visitEnumEntry(Name name, ClassLiteralValue value);
}
