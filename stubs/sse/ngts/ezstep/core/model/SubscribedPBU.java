// Stand-in for the host's subscribed PBU model; only named in IPersistence's signatures.
package sse.ngts.ezstep.core.model;

public class SubscribedPBU {
}
