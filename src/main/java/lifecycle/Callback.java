/*
 * Generic one-argument consumer used for the success and failure results of event uploads.
 */
package lifecycle;

public interface Callback<T> {
    void accept(T t);
}
