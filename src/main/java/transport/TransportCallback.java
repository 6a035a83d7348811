package transport;

/** The owner of a BLE transport; callers cast it to the activator that receives the transport's flags. */
public interface TransportCallback {
}
