/*
 * An empty final class with no fields or methods of its own.
 */
package phonelogin.ui;

public final class EmptyMarker {
}
