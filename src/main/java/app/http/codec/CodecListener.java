package app.http.codec;

/**
 * Listener an HttpCodec is given through setListener; the codec's users declare no callbacks on it.
 */
public interface CodecListener {
}
