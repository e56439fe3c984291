/*
 * Reads the first PEM block from a stream and keeps it for callers such as RsaCipher; the reader,
 * and the stream with it, is closed even when parsing fails.
 */
package app.crypto;

import org.bouncycastle.util.io.pem.PemObject;
import org.bouncycastle.util.io.pem.PemReader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ConfigLoader {

    public PemObject root;

    public ConfigLoader(InputStream inputStream) throws FileNotFoundException, IOException {

        PemReader reader = new PemReader(new InputStreamReader(inputStream));
        try {
            root = reader.readPemObject();
        } finally {
            reader.close();
        }
    }

    public PemObject getRoot() {
        return root;
    }
}
