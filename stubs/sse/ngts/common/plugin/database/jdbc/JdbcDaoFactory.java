// Stand-in for the shared framework's JDBC DAO factory: holds one real JDBC connection.
package sse.ngts.common.plugin.database.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import sse.ngts.ezstep.core.model.BrokerDbConn;

public class JdbcDaoFactory {

    private final Connection connection;

    public JdbcDaoFactory(BrokerDbConn dbInfo) throws Exception {
        DriverManager.setLoginTimeout(dbInfo.getDbConnectTimeout());
        connection = DriverManager.getConnection(dbInfo.getUrl(), dbInfo.getUser(), dbInfo.getPassword());
    }

    public void destory() {
        try {
            connection.close();
        } catch (SQLException e) {
            // a connection that fails to close is gone all the same
        }
    }
}
