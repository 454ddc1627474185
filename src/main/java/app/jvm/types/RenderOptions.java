/*
 * Holds an immutable set of rendering flags plus three links to other option sets. Callers use a
 * mask to choose which arguments fall back to defaults. DEFAULT links to a base instance that was
 * built with every default.
 */
package app.jvm.types;

final public class RenderOptions  {
    public static final RenderOptions DEFAULT;
    public final boolean enabled;
    public final boolean active;
    public final boolean strict;
    public final boolean forced;
    public final boolean explicit;
    public final RenderOptions parent;
    public final boolean inheritParent;
    public final RenderOptions leadingParent;
    public final RenderOptions trailingParent;
    public final boolean marked;

    static {
        // Mask 1023 sets all ten bits. The result has enabled, active and inheritParent true, the
        // other flags false, and all three links null.
        RenderOptions renderOptions = new RenderOptions(false, false, false, false, false, null, false, null, null, false, 1023);
        // Mask 988 keeps the passed enabled, active and parent. DEFAULT is therefore false, false,
        // false, false, false, with parent, leadingParent and trailingParent all the base
        // instance, inheritParent true and marked false.
        DEFAULT = new RenderOptions(false, false, false, false, false, renderOptions, false, null, null, false, 988);
    }

    // each set bit of mask replaces the matching argument with its default value
    public RenderOptions(boolean enabled, boolean active, boolean strict, boolean forced, boolean explicit, RenderOptions parent, boolean inheritParent, RenderOptions leadingParent, RenderOptions trailingParent, boolean marked, int mask) {
        enabled = (mask & 1) != 0 ? true : enabled;
        active = (mask & 2) != 0 ? true : active;
        strict = (mask & 4) != 0 ? false : strict;
        forced = (mask & 8) != 0 ? false : forced;
        explicit = (mask & 16) != 0 ? false : explicit;
        parent = (mask & 32) != 0 ? null : parent;
        inheritParent = (mask & 64) != 0 ? true : inheritParent;
        // Reads parent after it has already been resolved above, so bits 128 and 256 copy the
        // final parent. That value is null when bit 32 is also set.
        leadingParent = (mask & 128) != 0 ? parent : leadingParent;
        trailingParent = (mask & 256) != 0 ? parent : trailingParent;
        marked = (mask & 512) != 0 ? false : marked;
        this.enabled = enabled;
        this.active = active;
        this.strict = strict;
        this.forced = forced;
        this.explicit = explicit;
        this.parent = parent;
        this.inheritParent = inheritParent;
        this.leadingParent = leadingParent;
        this.trailingParent = trailingParent;
        this.marked = marked;
    }
}
