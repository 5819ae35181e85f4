/*
 * Declares the persistence contract for the database plugin: connecting and disconnecting, looking
 * up maximum sequence, request, response and report numbers, counting, and inserting, updating and
 * querying Entity objects. Almost every operation takes a PBU as its first argument, so one
 * implementation can serve several PBUs. The exceptions are the no-argument connect and disconnect
 * and the getters for the maximum pub data and external ref data ids. Every method declares
 * Throwable, so callers must catch or propagate any failure.
 */
package sse.ngts.ezstep.plugin.database;

import java.util.Date;
import java.util.List;

import sse.ngts.common.core.model.Entity;
import sse.ngts.ezstep.core.model.PBU;
import sse.ngts.ezstep.core.model.SubscribedPBU;
import sse.ngts.ezstep.core.model.entity.ReqResp;

public interface IPersistence {
    
    /**
     * 数据库连接
     */
    public void connect(PBU pbu) throws Throwable;
    
    
    /**
     * 数据库关闭
     */
    public void disconnect(PBU pbu) throws Throwable;
    
    
    /**
     * 数据库连接
     */
    public void connect() throws Throwable;
    
    
    /**
     * 数据库关闭
     */
    public void disconnect() throws Throwable;
    
    
    /**
     * Shares its first four parameters with getSeqNumList but returns a single int instead of a
     * list of Long values; here the boolean is isPreTradingDay, whereas getSeqNumList takes
     * ignoreCurrentSeqNum.
     */
    public int getMaxSeqNum(
        PBU pbu,
        SubscribedPBU subscribedPBU,
        short pbuAppMsgType,
        String securityDesc,
        boolean isPreTradingDay) throws Throwable;
    
    
    public List<Long> getSeqNumList(
        PBU pbu,
        SubscribedPBU subscribedPBU,
        short pbuAppMsgType,
        String securityDesc,
        boolean ignoreCurrentSeqNum) throws Throwable;
    
    
    /**
     * Instream file
     * 获取记录数目
     */
    public int getProcedOrdRecCnt(PBU pbu) throws Throwable;
    
    
    /**
     * Instream file
     */
    public int getMinReadyOrdRec(PBU pbu) throws Throwable;
    
    
    /**
     * Instream file
     */
    public int getMaxProcedOrdRec(PBU pbu) throws Throwable;
    
    
    /**
     * Instream file
     */
    public int getMaxProcedOrdRec(PBU pbu, int pbuId) throws Throwable;
    
    
    /**
     * 获取最大REQNUM
     */
    public int getMaxReqNum(PBU pbu) throws Throwable;
    
    
    /**
     * 获取最大LOCALRESPNUM
     */
    public int getMaxLocalRespNum(PBU pbu) throws Throwable;
    
    
    public int getMaxExecReportId(PBU pbu) throws Throwable;
    
    
    /**
     * Overload of getMaxExecReportId that also takes a noSetId string.
     */
    public int getMaxExecReportId(PBU pbu, String noSetId) throws Throwable;
    
    
    public int getMaxPubDataId() throws Throwable;
    
    
    public int getMaxExternalRefDataId() throws Throwable;
    
    
    public int getExecReportCount(PBU pbu) throws Throwable;
    
    
    /**
     * Takes maxReqNum as a long while getMaxReqNum returns an int, so that result can be passed
     * here by widening, without a cast; it returns ReqResp objects rather than generic Entity
     * values.
     */
    public List<ReqResp> fetchOrdRecs(
        PBU pbu,
        long maxReqNum,
        int limit,
        List<String> bizTypes) throws Throwable;
    
    
    public void insert(PBU pbu, Entity entity) throws Throwable;
    
    
    public void insert(PBU pbu, List<Entity> entities) throws Throwable;
    
    
    public void update(PBU pbu, List<Entity> entities) throws Throwable;
    
    
    public void update(PBU pbu, Entity entity) throws Throwable;
    
    
    public void saveOrUpdate(PBU pbu, Entity entity) throws Throwable;
    
    
    /**
     * These two overloads add an explicit tableName argument to the list and single-entity insert
     * forms above.
     */
    public void insert(PBU pbu, List<Entity> entities, String tableName) throws Throwable;
    
    
    public void insert(PBU pbu, Entity entity, String tableName) throws Throwable;
    
    
    /**
     * Looks up one Entity of the given class by a long primary key; the declared return type is
     * Entity, so a caller must cast to reach subclass members.
     */
    public Entity query(
        PBU pbu,
        Class<? extends Entity> entityClass,
        long primaryKey) throws Throwable;
    
    
    public int count(PBU pbu, Class<? extends Entity> entityClass) throws Throwable;
    
    
    /**
     * countByNotTrdDate and countByTrdDate take identical parameters, so only the method name
     * decides which count a caller gets.
     */
    public int countByNotTrdDate(
        PBU pbu,
        Class<? extends Entity> entityClass,
        Date trdDate)
            throws Throwable;
    
    
    public int countByTrdDate(
        PBU pbu,
        Class<? extends Entity> entityClass,
        Date trdDate)
            throws Throwable;
    
    
    public void truncate(PBU pbu, Class<? extends Entity> entityClass) throws Throwable;

    
    /**
     * Unlike the other query overload, this one returns a list of lists with untyped elements and
     * takes an int i and a batchSize alongside the entity class.
     */
    public List<List<?>> query(
        PBU pbu,
        Class<? extends Entity> entityClass,
        int i,
        int batchSize) throws Throwable;
    
}
