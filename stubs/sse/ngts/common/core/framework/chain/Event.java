// Stand-in for the shared framework's chain event.
package sse.ngts.common.core.framework.chain;

public interface Event {

    int getEventId();

    Object getKey();
}
