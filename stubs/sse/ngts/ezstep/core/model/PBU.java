// Stand-in for the host's PBU (trading unit) model.
package sse.ngts.ezstep.core.model;

import sse.ngts.ezstep.core.config.PbuConfig;

public class PBU {

    private final long id;

    private final PbuConfig pbuConfig;

    public PBU(long id, PbuConfig pbuConfig) {
        this.id = id;
        this.pbuConfig = pbuConfig;
    }

    public long getId() {
        return id;
    }

    public PbuConfig getPbuConfig() {
        return pbuConfig;
    }
}
