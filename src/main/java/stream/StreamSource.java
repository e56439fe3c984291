package stream;

import java.io.IOException;
import java.io.InputStream;

/**
 * Something whose bytes AppUtils.saveStreamToFile copies to a file: prepared first, then read.
 */
public interface StreamSource {

    void prepare() throws IOException;

    InputStream getInputStream() throws IOException;
}
