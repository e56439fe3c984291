/*
 * Receives a request's outcome: loading dismissal, then either success with a status code or an
 * error message.
 */
package renrefen;

public interface RenreFenCallback<T> {

    void onDismissLoading(T response);

    void onSuccess(T response, int statusCode);

    void onError(String msg, int statusCode, T response);
}
