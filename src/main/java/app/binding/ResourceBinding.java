/*
 * Holds one MultiTypeHolder in a public final field, set once at construction.
 */
package app.binding;

import app.capture.MultiTypeHolder;

public final class ResourceBinding {

	public final MultiTypeHolder resource;

	public ResourceBinding(MultiTypeHolder resource) {
		this.resource = resource;
	}
}
