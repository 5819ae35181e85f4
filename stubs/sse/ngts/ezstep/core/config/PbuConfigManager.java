// Stand-in for the host's PBU configuration manager.
package sse.ngts.ezstep.core.config;

import sse.ngts.ezstep.core.model.BrokerDbConn;

public class PbuConfigManager {

    private static final PbuConfigManager INSTANCE = new PbuConfigManager();

    private volatile BrokerDbConn pubDataDbConnection;

    public static PbuConfigManager getInstance() {
        return INSTANCE;
    }

    public BrokerDbConn getPubDataDbConnection() {
        return pubDataDbConnection;
    }

    public void setPubDataDbConnection(BrokerDbConn pubDataDbConnection) {
        this.pubDataDbConnection = pubDataDbConnection;
    }
}
