package app.util;

public interface LineWriter {
    /**
     * Writes a line
     *
     * @param line The line to print
     */
    void println(String line);
}
