/*
 * Empty annotation with no elements; default retention hides it from runtime reflection.
 */
package app.kotlin.support;

public @interface Marker {}
