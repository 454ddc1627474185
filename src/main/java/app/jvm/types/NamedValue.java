package app.jvm.types;

import app.types.ComponentOptions;
import app.types.ComponentSettings;
import app.values.Value;

/**
 * options is accepted but not kept; only value is stored.
 */
public final class NamedValue  implements ComponentSettings {
    public final Value value;

    public NamedValue(Value value, ComponentOptions options) {
        this.value = value;
    }

    @Override
    public final String toString() {
        // Example: a value that prints as x gives "NamedValue: x".
        return NamedValue.class.getSimpleName() + ": " + this.value;
    }
}
