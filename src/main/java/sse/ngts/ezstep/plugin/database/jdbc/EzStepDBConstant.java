/*
 * Holds lowercase string constants such as reqnum, seqnum and pubnum for the JDBC persistence
 * layer. They are grouped by blank lines into request and response fields, local response and
 * execution report fields, and publication and market data fields, with two more marked by
 * comments for pubdata and external ref data. Every field is a static final String initialised
 * with a literal, so each is a compile-time constant that Java inlines into the classes using it.
 * Changing a value therefore needs those classes recompiled.
 */
package sse.ngts.ezstep.plugin.database.jdbc;

public interface EzStepDBConstant {
    
    public static final String  REQNUM                      = "reqnum";
    public static final String  REQID                       = "reqid";
    public static final String  REFF                        = "reff";
    public static final String  PBU                         = "pbu";
    public static final String  SECURITYID                  = "securityid";
    public static final String  RECORDTIMESTAMP             = "recordtimestamp";
    public static final String  ORDSTATUS                   = "ordstatus";
    public static final String  REMARK                      = "remark";
    public static final String  REQTEXT                     = "reqtext";
    public static final String  RESPTEXT                    = "resptext";
    
    public static final String  LOCALRESPNUM                = "localrespnum";
    public static final String  EXECNUM                     = "execnum";
    public static final String  BCASTTYPE                   = "bcasttype";
    public static final String  SETID                       = "setid";
    public static final String  SEQNUM                      = "seqnum";
    public static final String  EXECREPORTTEXT              = "execreporttext";
    
    public static final String  PUBNUM                      = "pubnum";
    public static final String  MDTEXT                      = "mdtext";
    public static final String  RECORDID                    = "recordid";
    public static final String  TABLIDCOD                   = "tablidcod";
    
    
    // pubdata
    public static final String  TEXT                        = "text";
    
    // external ref data
    public static final String  BIZDATE                     = "bizdate";
}
