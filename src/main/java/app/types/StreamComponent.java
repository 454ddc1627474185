package app.types;

import N9.c_2;

/**
 * Combines c_2 with ConnectionComponent and declares no members of its own.
 */
public interface StreamComponent extends c_2, ConnectionComponent {}
