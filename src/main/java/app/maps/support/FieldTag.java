package app.maps.support;

/** The class that every link of a ClassChainBinder chain names. */
public final class FieldTag {
}
