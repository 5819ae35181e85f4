// Stand-in for the shared framework's entity base; only named in IPersistence's signatures.
package sse.ngts.common.core.model;

public class Entity {
}
