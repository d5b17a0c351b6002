/*
 * Holds nothing: a final class whose only member is the default constructor.
 */
package app.subscribe.ui2;

public final class EmptyHolder { }
