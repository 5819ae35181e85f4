// Stand-in for the host's global configuration.
package sse.ngts.ezstep.core.config;

public class EzStepConfig {

    private static final EzStepConfig INSTANCE = new EzStepConfig();

    /** In seconds. */
    private volatile int dbConnectTimeout;

    public static EzStepConfig getInstance() {
        return INSTANCE;
    }

    public int getDbConnectTimeout() {
        return dbConnectTimeout;
    }

    public void setDbConnectTimeout(int dbConnectTimeout) {
        this.dbConnectTimeout = dbConnectTimeout;
    }
}
