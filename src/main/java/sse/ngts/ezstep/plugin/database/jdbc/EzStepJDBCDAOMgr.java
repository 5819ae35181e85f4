/*
 * Keeps one EzStepJdbcDaoFactory per PBU id in a static map, plus one lazily created factory for
 * pub data. getDAOFactory validates the PBU's broker connection, applies the configured connect
 * timeout, builds and caches the factory, and fires a chain event. removeDAOFactory destroys and
 * drops the cached factory, then fires a second event. Every read and change of the map happens
 * while holding the map's monitor, so a PBU gets at most one factory even under concurrent calls.
 */
package sse.ngts.ezstep.plugin.database.jdbc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import sse.ngts.common.core.framework.chain.ChainServiceImpl;
import sse.ngts.common.core.framework.chain.Event;
import sse.ngts.common.core.framework.chain.SimpleEvent;
import sse.ngts.ezstep.core.config.EzStepConfig;
import sse.ngts.ezstep.core.config.PbuConfigManager;
import sse.ngts.ezstep.core.model.BrokerDbConn;
import sse.ngts.ezstep.core.model.PBU;

public class EzStepJDBCDAOMgr {
    
    /**
     * Keyed by PBU id; although this is a ConcurrentHashMap, every access in this class also
     * synchronizes on the map itself.
     */
    private static Map<Long, EzStepJdbcDaoFactory> factoryMap = new ConcurrentHashMap<Long, EzStepJdbcDaoFactory>();
    
    /**
     * Guarded by the class monitor through the synchronized static getter, not by the factoryMap
     * lock.
     */
    private static EzStepJdbcDaoFactory pubDataFactory;
    
    
    public static EzStepJdbcDaoFactory getDAOFactory(PBU pbuValue) throws Exception
    {
        if (pbuValue == null) throw new IllegalArgumentException("The PBU is null!");
        
        synchronized (factoryMap) {
            
            // A cached factory is returned before any check below runs, so a later change to the
            // PBU's config has no effect until the factory is removed.
            if( factoryMap.get(pbuValue.getId()) != null ) {
                
                return factoryMap.get(pbuValue.getId());
                
            }
            
            
            if( pbuValue.getPbuConfig() == null ) {
                throw new IllegalArgumentException("The PBU->configObject is null!");
            }
            
            if( pbuValue.getPbuConfig().getBrokerConn() == null ) {
                throw new IllegalArgumentException("The PBU->configObject->brokerConnection is null!");
            }
            
            // Only a BrokerDbConn is accepted; any other connection type fails here, before
            // anything is cached.
            if( ! (pbuValue.getPbuConfig().getBrokerConn() instanceof BrokerDbConn) ) {
                throw new IllegalArgumentException("The PBU->configObject->brokerConnection[" 
                    + pbuValue.getPbuConfig().getBrokerConn().getClass().getName() + "] is not supported!");
            }
            
            BrokerDbConn bdc = (BrokerDbConn) pbuValue.getPbuConfig().getBrokerConn();
            
            // The timeout is written into the config's own BrokerDbConn object before the factory
            // is built from it.
            bdc.setDbConnectTimeout(EzStepConfig.getInstance().getDbConnectTimeout());
            
            EzStepJdbcDaoFactory factory = new EzStepJdbcDaoFactory(bdc);
            
            // Stored before the event fires, so a handler that calls back into getDAOFactory on
            // this thread gets this factory instead of building another; if the constructor above
            // throws, nothing is stored and no event fires.
            factoryMap.put(pbuValue.getId(), factory);
            
            //publish a "PBU database connected" event to chain engine
            Event event = new SimpleEvent(200001001, null, pbuValue.getId(), null);
            ChainServiceImpl.getInstance().getChain().fireEvent(event);
            
            return factory;
            
        }
            
    }
    
    
    
    
    public synchronized static EzStepJdbcDaoFactory getPubDataFactory() throws Exception
    {
        if (pubDataFactory == null) {
            // With no pub data connection configured, this returns null without caching anything,
            // so a later call tries again.
            if (PbuConfigManager.getInstance().getPubDataDbConnection() == null) return null;
            
            pubDataFactory = new EzStepJdbcDaoFactory(PbuConfigManager.getInstance().getPubDataDbConnection());
        }
        
        return pubDataFactory;
    }
    
    public static void removeDAOFactory(PBU pbuValue) {
        if (pbuValue == null) throw new IllegalArgumentException("The PBU is null!");
        
        synchronized (factoryMap) {
            
            // Removing a PBU that has no factory does nothing and fires no event.
            if( factoryMap.get(pbuValue.getId()) == null ) {
                
                return;
                
            }
            
            // destory runs before the entry is removed; if it throws, the entry stays in the map
            // and no disconnected event fires.
            factoryMap.get(pbuValue.getId()).destory();
            
            factoryMap.remove(pbuValue.getId());
            
        }
        //publish a "PBU database disconnected" event to chain engine
        Event event = new SimpleEvent(200001002, null, pbuValue.getId(), null);
        // Unlike the connected event in getDAOFactory, this event fires after the map lock has
        // been released.
        ChainServiceImpl.getInstance().getChain().fireEvent(event);
            
    }
    
}
