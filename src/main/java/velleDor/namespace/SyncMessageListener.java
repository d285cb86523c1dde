package velleDor.namespace;

/**
 * A callback that takes one message string; implementers choose how to present it.
 */
public interface SyncMessageListener {
    public void onMessage(String message);
}
