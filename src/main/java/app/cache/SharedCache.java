/*
 * Exposes one static SessionTag, built with the argument 25, shared by all callers.
 */
package app.cache;

import app.session.tag.SessionTag;

public abstract class SharedCache
{
	public static final SessionTag cache=new SessionTag(25);
}
