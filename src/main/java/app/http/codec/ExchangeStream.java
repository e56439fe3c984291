/*
 * Declares a stream that supplies an okio Sink from openSource and can be aborted.
 */
package app.http.codec;

import java.io.IOException;

import okio.Sink;

public interface ExchangeStream {

    Sink openSource() throws IOException;

    void abort();
}
