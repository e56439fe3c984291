/*
 * Declares one OkHttp exchange: write and finish a request, read the response, open its body as an
 * ExchangeStream, and merge a cached response with a network one.
 */
package app.http.codec;

import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public interface HttpCodec {

    void writeRequest(Request request) throws IOException;

    void finishRequest();

    Response readResponse(Request request) throws IOException;

    ExchangeStream openResponseBody(Response response) throws IOException;

    void mergeResponse(Response cached, Response networkResponse);

    void setListener(CodecListener listener);
}
