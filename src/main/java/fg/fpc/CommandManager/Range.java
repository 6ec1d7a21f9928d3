/*
 * Inclusive integer bounds used for how many arguments a subcommand accepts; a max of
 * Integer.MAX_VALUE means no upper limit.
 */
package fg.fpc.CommandManager;

public class Range {
    public final int min;
    public final int max;

    public Range(int min, int max) {
        this.min = min;
        this.max = max;
    }
    public Range() {
        this.min = 0;
        this.max = Integer.MAX_VALUE;
    }

    public static Range min(int value) {
        return new Range(value, Integer.MAX_VALUE);
    }
    public static Range max(int value) {
        return new Range(0, value);
    }
    public static Range one(int value) {
        return new Range(value, value);
    }

    public Range add(int value) {
        // Integer.MAX_VALUE means no upper limit and must not overflow
        return new Range(min + value, max == Integer.MAX_VALUE ? max : max + value);
    }
    public Range subtract(int value) {
        return new Range(min - value, max - value);
    }
    /**
     * Returns 0 inside the bounds, otherwise the signed distance to the nearest bound: for 2..4,
     * an input of 5 gives 1, 1 gives -1 and 3 gives 0.
     */
    public int compare(int value) {
        return value >= min ? value <= max ? 0 : value - max : value - min;
    }
    public boolean enters(int value) {
        return value >= min && value <= max;
    }
}
