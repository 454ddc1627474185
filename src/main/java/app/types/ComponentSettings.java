package app.types;

import N9.P_2;

/**
 * Declares no members and only gives P_2 a name in app.types.
 */
public interface ComponentSettings extends P_2 {}
