package binding;

/** The context an ObjectBinder binds into. */
public final class BindContext {
}
