package crypto.registry;

/** Gives the monitors of monitored keysets. */
public interface MonitoringClient {
}
