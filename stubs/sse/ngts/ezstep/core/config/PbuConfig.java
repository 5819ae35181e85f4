// Stand-in for the host's per-PBU configuration.
package sse.ngts.ezstep.core.config;

public class PbuConfig {

    /** Any kind of broker connection; only a BrokerDbConn is served by the plug-in. */
    private final Object brokerConn;

    public PbuConfig(Object brokerConn) {
        this.brokerConn = brokerConn;
    }

    public Object getBrokerConn() {
        return brokerConn;
    }
}
