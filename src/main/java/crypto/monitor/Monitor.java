package crypto.monitor;

/** Receives the uses of one primitive when its keyset is monitored. */
public interface Monitor {
}
