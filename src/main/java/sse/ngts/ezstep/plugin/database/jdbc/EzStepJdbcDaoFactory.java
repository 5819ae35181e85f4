/*
 * Lets a JdbcDaoFactory be built from a BrokerDbConn, passing it straight to the parent
 * constructor.
 */
package sse.ngts.ezstep.plugin.database.jdbc;

import sse.ngts.common.plugin.database.jdbc.JdbcDaoFactory;
import sse.ngts.ezstep.core.model.BrokerDbConn;

public class EzStepJdbcDaoFactory extends JdbcDaoFactory {
    
    
    public EzStepJdbcDaoFactory(BrokerDbConn dbInfo) throws Exception
    {
        super(dbInfo);
    }
    
    
}
