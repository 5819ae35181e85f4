// Stand-in for the host's request/response entity; only named in IPersistence's signatures.
package sse.ngts.ezstep.core.model.entity;

import sse.ngts.common.core.model.Entity;

public class ReqResp extends Entity {
}
