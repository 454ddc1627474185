package app.maps.support;

/** The innermost part of a FieldTag chain: a plain number. */
public final class FieldTagValue {

    public final int value;

    public FieldTagValue(int value) {
        this.value = value;
    }
}
