package crypto.registry;

import java.util.concurrent.atomic.AtomicReference;

/** Holds the monitoring client registered for the process, if any. */
public final class MonitoringClientHolder {

    public static final MonitoringClient DEFAULT_CLIENT = new MonitoringClient() {};
    public static final MonitoringClientHolder GLOBAL = new MonitoringClientHolder();

    public final AtomicReference<MonitoringClient> clientRef = new AtomicReference<MonitoringClient>();
}
