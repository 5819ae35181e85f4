// Stand-in for the host's broker database connection settings.
package sse.ngts.ezstep.core.model;

public class BrokerDbConn {

    private final String url;

    private final String user;

    private final String password;

    /** In seconds. */
    private int dbConnectTimeout;

    public BrokerDbConn(String url, String user, String password) {
        this.url = url;
        this.user = user;
        this.password = password;
    }

    public String getUrl() {
        return url;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    public int getDbConnectTimeout() {
        return dbConnectTimeout;
    }

    public void setDbConnectTimeout(int dbConnectTimeout) {
        this.dbConnectTimeout = dbConnectTimeout;
    }
}
