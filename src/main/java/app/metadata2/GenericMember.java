package app.metadata2;

import java.util.ArrayList;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;

/**
 * A {@link JavaElement} that declares type parameters.
 */
public interface GenericMember extends JavaElement {

	/**
	 * Returns the type parameters declared by this member.
	 * 
	 * @return the type parameters
	 */
	public ArrayList getTypeParameters();
}// end(GenericMember)
