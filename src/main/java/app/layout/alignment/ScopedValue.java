/*
 * Holds an SdkCore scope and a value together in final fields.
 */
package app.layout.alignment;

import sdk.SdkCore;

public final class ScopedValue {
    public final SdkCore scope;

    public final Object value;

    public ScopedValue(SdkCore scope, Object value) {
        this.scope = scope;
        this.value = value;
    }
}
