package binding;

/** Binds a value, described by its class chain, into a BindContext passed as context. */
public interface ObjectBinder {

    void bind(Object classChain, Object context);
}
