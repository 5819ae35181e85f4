// Stand-in for the host program that loads the plug-in: does the host's part for one short run.
package sse.ngts.ezstep.host;

import sse.ngts.common.core.framework.chain.ChainServiceImpl;
import sse.ngts.ezstep.core.config.EzStepConfig;
import sse.ngts.ezstep.core.config.PbuConfig;
import sse.ngts.ezstep.core.config.PbuConfigManager;
import sse.ngts.ezstep.core.model.BrokerDbConn;
import sse.ngts.ezstep.core.model.PBU;
import sse.ngts.ezstep.plugin.database.jdbc.EzStepJDBCDAOMgr;
import sse.ngts.ezstep.plugin.database.jdbc.EzStepJdbcDaoFactory;

/** Arguments: JDBC URL, user, password. */
public class HostExample {

    public static void main(String[] args) throws Exception {
        EzStepConfig.getInstance().setDbConnectTimeout(5);
        ChainServiceImpl.getInstance().getChain().addListener(
            e -> System.out.println("event " + e.getEventId() + " for PBU " + e.getKey()));
        BrokerDbConn database = new BrokerDbConn(args[0], args[1], args[2]);
        PBU first = new PBU(1, new PbuConfig(database));
        PBU second = new PBU(2, new PbuConfig(database));

        EzStepJdbcDaoFactory factory = EzStepJDBCDAOMgr.getDAOFactory(first);
        System.out.println("PBU 1: " + factory);
        System.out.println("PBU 1 again, same factory: " + (EzStepJDBCDAOMgr.getDAOFactory(first) == factory));
        System.out.println("PBU 2: " + EzStepJDBCDAOMgr.getDAOFactory(second));

        System.out.println("published data, not set: " + EzStepJDBCDAOMgr.getPubDataFactory());
        PbuConfigManager.getInstance().setPubDataDbConnection(database);
        System.out.println("published data, set: " + EzStepJDBCDAOMgr.getPubDataFactory());

        EzStepJDBCDAOMgr.removeDAOFactory(first);
        System.out.println("PBU 1 removed");
        System.out.println("PBU 1, new factory: " + EzStepJDBCDAOMgr.getDAOFactory(first));
    }
}
