/*
 * Describes a Kotlin property getter for the reflection descriptor model. The constructor passes
 * everything but the original-getter link to PropertyAccessorDescriptorImpl, then checks its
 * @NotNull arguments through J0. The return type is not known at construction and is filled in
 * later by initialize. getOriginal follows n0 back to the original getter, and accept routes
 * visitors to visitPropertyGetterDescriptor. Each null check in the class calls J0 with an index
 * that selects the message and exception type.
 */
package Q9;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyGetterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.PropertyAccessorDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class J_2 extends PropertyAccessorDescriptorImpl
        implements PropertyGetterDescriptor {
    /**
     * Original getter that getOriginal returns. It is assigned once in the constructor and falls
     * back to this, so it is not null after construction.
     */
    public final J_2 n0;

    /**
     * Return type stored by initialize and read by getReturnType.
     */
    public KotlinType m0;

    /**
     * A getter takes no parameters, so this returns the shared immutable empty list. Index 7 makes
     * J0 report this method as returning null.
     */
    @Override
    public final List getValueParameters() {
        List list = Collections.emptyList();
        if (list == null) {
            J_2.J0(7);
        }
        return list;
    }

    /**
     * Arguments are checked right after the super call. Each J0 index picks the parameter name used
     * in the message.
     */
    public J_2(
            PropertyDescriptor propertyDescriptor, Annotations annotations, Modality modality, DescriptorVisibility visibility,
            boolean firstFlag, boolean secondFlag, boolean thirdFlag, CallableMemberDescriptor.Kind kind, J_2 propertyGetterDescriptorImpl, SourceElement sourceElement
    ) {
        // Builds the getter's special name from the property name, so a property named count
        // yields "<get-count>". propertyDescriptor is dereferenced here, before any J0 check runs.
        super(modality, visibility, propertyDescriptor, annotations, Name
                        .special("<get-" + propertyDescriptor.getName() + ">"), firstFlag, secondFlag, thirdFlag, kind, sourceElement
        );
        if (annotations == null) {
            J_2.J0(1);
        }
        if (modality == null) {
            J_2.J0(2);
        }
        if (visibility == null) {
            J_2.J0(3);
        }
        if (kind == null) {
            J_2.J0(4);
        }
        if (sourceElement == null) {
            J_2.J0(5);
        }
        // With no original getter passed, this getter is its own original, so getOriginal returns this.
        this.n0 = propertyGetterDescriptorImpl == null ? this : propertyGetterDescriptorImpl;
    }

    /**
     * Double dispatch: the visitor's getter-specific method receives this descriptor and the
     * caller's data, and its result is returned unchanged.
     */
    @Override
    public final Object accept(DeclarationDescriptorVisitor visitor, Object object) {
        return visitor.visitPropertyGetterDescriptor(this, object);
    }

    /**
     * Returns n0 under the covariant J_2 type. Index 8 makes J0 report getOriginal for a null
     * result.
     */
    @Override
    public final J_2 getOriginal() {
        J_2 propertyGetterDescriptorImpl =
                this.n0;
        if (propertyGetterDescriptorImpl == null) {
            J_2.J0(8);
        }
        return propertyGetterDescriptorImpl;
    }

    // Always throws: a null argument (IllegalArgumentException) or a null result (IllegalStateException).
    public static void J0(int index) {
        // Indices 6, 7 and 8 report a null return value and use two format slots. Every other
        // index reports a null argument and uses three slots.
        String string2 = index != 6 && index != 7 && index != 8 ?
                "Argument for @NotNull parameter '%s' of %s.%s must not be null" :
                "@NotNull method %s.%s must not return null";
        // The array size must match the number of %s placeholders in the chosen format, so
        // String.format fills each slot.
        int n2 = index != 6 && index != 7 && index != 8 ?
                3 : 2;
        Object[] objectArray2 = new Object[n2];
        switch (index) {
            // Index 0, and any index not listed below, names the property argument.
            default: {
                objectArray2[0] = "correspondingProperty";
                break;
            }
            case 1: {
                objectArray2[0] = "annotations";
                break;
            }
            case 2: {
                objectArray2[0] = "modality";
                break;
            }
            case 3: {
                objectArray2[0] = "visibility";
                break;
            }
            case 4: {
                objectArray2[0] = "kind";
                break;
            }
            case 5: {
                objectArray2[0] = "source";
                break;
            }
            // For the return cases, slot 0 holds the class path instead of a parameter name.
            case 6:
            case 7:
            case 8: {
                objectArray2[0] = "kotlin/reflect/jvm/internal/impl/descriptors/impl/PropertyGetterDescriptorImpl";
            }
        }
        // Slot 1 holds the method name for indices 6 to 8 and the class path otherwise. For
        // example, J0(2) yields "Argument for @NotNull parameter 'modality' of
        // …PropertyGetterDescriptorImpl.<init> must not be null".
        if (index != 6) {
            if (index != 7) {
                if (index != 8) {
                    objectArray2[1] = "kotlin/reflect/jvm/internal/impl/descriptors/impl/PropertyGetterDescriptorImpl";
                } else {
                    objectArray2[1] = "getOriginal";
                }
            } else {
                objectArray2[1] = "getValueParameters";
            }
        } else {
            objectArray2[1] = "getOverriddenDescriptors";
        }
        // Only the argument messages have a third slot, and it names the constructor.
        if (index != 6 && index != 7 && index != 8) {
            objectArray2[2] = "<init>";
        }
        String string3 = String.format((String) string2, (Object[]) objectArray2);
        // A null argument raises IllegalArgumentException. A null return value, for example J0(7),
        // raises IllegalStateException with "@NotNull method
        // …PropertyGetterDescriptorImpl.getValueParameters must not return null".
        if (index != 6 && index != 7 && index != 8) {
            IllegalArgumentException illegalArgumentException =
                    new IllegalArgumentException(string3);
            throw illegalArgumentException;
        }
        IllegalStateException illegalStateException = new IllegalStateException(string3);
        throw illegalStateException;
    }

    /**
     * A null type falls back to the type taken from getCorrespondingProperty().
     */
    public final void initialize(KotlinType kotlinType) {
        KotlinType kotlinType2;
        if (kotlinType == null) {
            kotlinType2 = this.getCorrespondingProperty().getType();
        } else {
            kotlinType2 = kotlinType;
        }
        // A later call replaces the stored type.
        this.m0 = kotlinType2;
    }

    @Override
    public final KotlinType getReturnType() {
        // Null until initialize has been called.
        return this.m0;
    }

    /**
     * Delegates to the inherited one-argument overload, passing true. Index 6 of J0 names this
     * method.
     */
    @Override
    public final Collection getOverriddenDescriptors() {
        return this.getOverriddenDescriptors(true);
    }
}
