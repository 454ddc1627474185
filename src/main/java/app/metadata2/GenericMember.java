package app.metadata2;

import java.util.ArrayList;

/**
 * A {@link Member} that declares type parameters.
 */
public interface GenericMember extends Member {

	/**
	 * Returns the type parameters declared by this member.
	 * 
	 * @return the type parameters
	 */
	public ArrayList getTypeParameters();
}// end(GenericMember)
