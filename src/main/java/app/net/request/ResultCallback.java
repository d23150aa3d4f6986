/*
 * Receives a request's result, its error message and a validity check.
 */
package app.net.request;

public interface ResultCallback<T> {

    void onSuccess(T t);

    void onError(String e);

    boolean isValid(T t);
}
