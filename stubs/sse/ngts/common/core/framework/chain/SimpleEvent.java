// Stand-in for the shared framework's plain chain event; keeps the event id and the key.
package sse.ngts.common.core.framework.chain;

public class SimpleEvent implements Event {

    private final int eventId;

    private final Object key;

    public SimpleEvent(int eventId, Object source, Object key, Object data) {
        this.eventId = eventId;
        this.key = key;
    }

    public int getEventId() {
        return eventId;
    }

    public Object getKey() {
        return key;
    }
}
