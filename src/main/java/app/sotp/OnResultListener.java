/*
 * Callback interface that delivers a result as a type code and an untyped payload.
 */
package app.sotp;

public interface OnResultListener {

   void onResult(Integer type, Object data);
}
