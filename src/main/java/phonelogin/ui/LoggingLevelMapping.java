/*
 * An abstract class that declares no members and cannot be instantiated directly.
 */
package phonelogin.ui;

public abstract class LoggingLevelMapping {
}
