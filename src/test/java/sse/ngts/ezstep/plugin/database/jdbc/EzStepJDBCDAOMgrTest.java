/*
 * Checks how EzStepJDBCDAOMgr caches, removes and announces JDBC DAO factories, using in-memory H2
 * databases. The cases covered are per-PBU factories, the published-data factory, bad settings and
 * two threads connecting at once. A static listener on the process-wide chain records every fired
 * event into the shared events list, which is cleared before each test. The manager's cache
 * outlives single tests, so each test uses its own PBU id and database name.
 */
package sse.ngts.ezstep.plugin.database.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Before;
import org.junit.Test;

import sse.ngts.common.core.framework.chain.ChainServiceImpl;
import sse.ngts.ezstep.core.config.EzStepConfig;
import sse.ngts.ezstep.core.config.PbuConfig;
import sse.ngts.ezstep.core.config.PbuConfigManager;
import sse.ngts.ezstep.core.model.BrokerDbConn;
import sse.ngts.ezstep.core.model.PBU;

public class EzStepJDBCDAOMgrTest {

    /** Each fired event: its id, its PBU id, and whether that PBU's factory was cached as it fired. */
    private static final List<String> events = new CopyOnWriteArrayList<>();

    static {
        // The listener runs inside the firing, so cached() sees the cache as it stands at that
        // moment. The key is cast to Long, so every event must carry the PBU id as its key.
        ChainServiceImpl.getInstance().getChain().addListener(
            e -> events.add(e.getEventId() + " " + e.getKey() + " " + cached((Long) e.getKey())));
    }

    private static boolean cached(long id) {
        try {
            // A PBU with no config cannot be connected, so a non-null result can only come from
            // the cache. For an uncached id the call is rejected, which is counted as false.
            return EzStepJDBCDAOMgr.getDAOFactory(new PBU(id, null)) != null;
        } catch (Exception notCached) {
            return false;
        }
    }

    private static PBU pbu(long id, String url) {
        return new PBU(id, new PbuConfig(new BrokerDbConn(url, "sa", "")));
    }

    /**
     * The count includes this query's own connection, so a database held open by one factory
     * reports 2.
     */
    private static int sessions(String url) throws SQLException {
        try (Connection c = DriverManager.getConnection(url, "sa", "");
             ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS")) {
            rs.next();
            return rs.getInt(1);
        }
    }

    @Before
    public void clearEvents() {
        // The events list is static, so without this each test would also see events from earlier
        // tests.
        events.clear();
    }

    @Test
    public void getDAOFactoryConnectsCachesByIdAndFiresConnected() throws Exception {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive, so sessions() opens the same
        // database and not a fresh one.
        String url = "jdbc:h2:mem:get;DB_CLOSE_DELAY=-1";
        EzStepConfig.getInstance().setDbConnectTimeout(7);
        PBU pbu = pbu(1, url);
        EzStepJdbcDaoFactory factory = EzStepJDBCDAOMgr.getDAOFactory(pbu);
        assertSame(factory, EzStepJDBCDAOMgr.getDAOFactory(pbu));
        // The cache is keyed by id alone, so a later PBU's different URL is ignored and that
        // database is never opened.
        assertSame(factory, EzStepJDBCDAOMgr.getDAOFactory(pbu(1, "jdbc:h2:mem:other")));
        assertEquals(7, ((BrokerDbConn) pbu.getPbuConfig().getBrokerConn()).getDbConnectTimeout());
        assertEquals(2, sessions(url));
        // A true flag means the event fired after the factory was stored.
        assertEquals(List.of("200001001 1 true"), events);
    }

    @Test
    public void removeDAOFactoryClosesRemovesAndFiresDisconnected() throws Exception {
        String url = "jdbc:h2:mem:remove;DB_CLOSE_DELAY=-1";
        PBU pbu = pbu(2, url);
        EzStepJdbcDaoFactory factory = EzStepJDBCDAOMgr.getDAOFactory(pbu);
        EzStepJDBCDAOMgr.removeDAOFactory(pbu);
        // Only the counting connection is left, so removal closed the factory's connection.
        assertEquals(1, sessions(url));
        EzStepJDBCDAOMgr.removeDAOFactory(pbu);
        // Removing an id that is no longer cached fires nothing more. The one removal event
        // reports false, so it fired after the entry was dropped.
        assertEquals(List.of("200001001 2 true", "200001002 2 false"), events);
        assertNotSame(factory, EzStepJDBCDAOMgr.getDAOFactory(pbu));
    }

    @Test
    public void getPubDataFactoryWaitsForItsConnectionThenKeepsOne() throws Exception {
        // With no connection configured, the result is null rather than an exception.
        assertNull(EzStepJDBCDAOMgr.getPubDataFactory());
        PbuConfigManager.getInstance().setPubDataDbConnection(new BrokerDbConn("jdbc:h2:mem:pub", "sa", ""));
        EzStepJdbcDaoFactory factory = EzStepJDBCDAOMgr.getPubDataFactory();
        assertEquals(EzStepJdbcDaoFactory.class, factory.getClass());
        assertSame(factory, EzStepJDBCDAOMgr.getPubDataFactory());
    }

    @Test
    public void getDAOFactoryRejectsBadSettingsAndCachesNothing() throws Exception {
        // Each case is checked against its exact message, from a null PBU down to an unsupported
        // connection type.
        assertRejected(null, "The PBU is null!");
        assertRejected(new PBU(3, null), "The PBU->configObject is null!");
        assertRejected(new PBU(3, new PbuConfig(null)), "The PBU->configObject->brokerConnection is null!");
        assertRejected(new PBU(3, new PbuConfig("jdbc:h2:mem:x")),
            "The PBU->configObject->brokerConnection[java.lang.String] is not supported!");
        // IFEXISTS=TRUE stops H2 from creating the missing file, so the connect fails and the
        // SQLException must come through unwrapped.
        assertThrows(SQLException.class,
            () -> EzStepJDBCDAOMgr.getDAOFactory(pbu(3, "jdbc:h2:./target/missing;IFEXISTS=TRUE")));
        assertEquals(List.of(), events);
        // Id 3 still connects here, so none of the failed attempts left a cache entry or fired an
        // event.
        EzStepJDBCDAOMgr.getDAOFactory(pbu(3, "jdbc:h2:mem:good"));
        assertEquals(List.of("200001001 3 true"), events);
    }

    @Test
    public void twoPbuObjectsWithOneIdCallingAtOnceShareOneFactory() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(2);
        // This connection keeps the unnamed-delay memory database, and the alias defined on it,
        // alive while the factories connect.
        try (Connection keep = DriverManager.getConnection("jdbc:h2:mem:slow", "sa", "")) {
            keep.createStatement().execute("CREATE ALIAS SLEEP FOR 'java.lang.Thread.sleep'");
            // INIT runs on every new connection, so each connect takes about 500 ms, which leaves
            // both threads time to race.
            String url = "jdbc:h2:mem:slow;INIT=CALL SLEEP(500)";
            Future<EzStepJdbcDaoFactory> first = pool.submit(() -> EzStepJDBCDAOMgr.getDAOFactory(pbu(7, url)));
            Future<EzStepJdbcDaoFactory> second = pool.submit(() -> EzStepJDBCDAOMgr.getDAOFactory(pbu(7, url)));
            assertSame(first.get(), second.get());
        } finally {
            pool.shutdown();
        }
        // A single event shows that only one connection was made for the two callers.
        assertEquals(List.of("200001001 7 true"), events);
    }

    /**
     * Checks both the exception type and its exact message.
     */
    private static void assertRejected(PBU pbu, String message) {
        assertEquals(message,
            assertThrows(IllegalArgumentException.class, () -> EzStepJDBCDAOMgr.getDAOFactory(pbu)).getMessage());
    }
}
