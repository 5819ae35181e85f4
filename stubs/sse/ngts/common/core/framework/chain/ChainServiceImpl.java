// Stand-in for the shared framework's chain service: gives the one chain of the process.
package sse.ngts.common.core.framework.chain;

public class ChainServiceImpl {

    private static final ChainServiceImpl INSTANCE = new ChainServiceImpl();

    private final Chain chain = new Chain();

    public static ChainServiceImpl getInstance() {
        return INSTANCE;
    }

    public Chain getChain() {
        return chain;
    }
}
