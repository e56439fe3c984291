package app.ui.list;

/**
 * Edges for an aligned layout manager
 */
public enum Edge {
    /**
     * Both constants carry -1; AlignedLayoutManager returns this value in place of the superclass
     * default.
     */
    TOP(-1),
    START(-1);

    public int value;

    Edge(int value) {
        this.value = value;
    }
}
