package app.jvm.types;

import app.callback.EnumValue;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;

/**
 * Annotation callbacks. visitAnnotation and visitNestedAnnotation return visitors for content
 * nested inside.
 */
public abstract interface TypeVisitor {
    void visitEnd();

    void visitFieldRef(Name name, ClassId descriptor, Name memberName);

    ValueVisitor visitAnnotation(Name name);

    void visitConstant(Name name, Object value);

    TypeVisitor visitNestedAnnotation(ClassId descriptor, Name name);

    void visitEnumEntry(Name name, EnumValue value);
}
