package app.subscribe.ui2;

/**
 * Marker interface.
 */
public interface Marker {
}
