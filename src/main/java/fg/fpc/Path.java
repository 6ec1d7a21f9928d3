/*
 * Holds an ordered list of trimmed, lower-cased names, built from an array or a dot-separated
 * string, and compares paths node by node. The command tree uses it both for node keys and to wrap
 * typed arguments, so normalizing in the array constructor makes all matching case-insensitive.
 */
package fg.fpc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Path {
    public static final Path empty = new Path();

    private final String[] nodes;

    /**
     * Every public constructor and append end here, so every node is normalized.
     */
    public Path(String[] nodes) {
        List<String> normalized = new ArrayList<>(nodes.length);
        for (String node : nodes) {
            normalized.add(node.trim().toLowerCase());
        }
        this.nodes = normalized.toArray(new String[0]);
    }

    /**
     * String.split drops trailing empty strings, so "kick." gives one node, while "" gives one
     * empty node.
     */
    public Path(String path, String regex) {
        this(path.split(regex));
    }

    public Path(String path) {
        this(path, "\\.");
    }

    private Path() {
        this.nodes = new String[0];
    }

    public Path append(String string) {
        String[] appended = Arrays.copyOf(nodes, nodes.length + 1);
        appended[nodes.length] = string;
        return new Path(appended);
    }

    /**
     * Fails on the empty path, which has no last node.
     */
    public String getLast() {
        return nodes[nodes.length - 1];
    }

    public int getLength() {
        return nodes.length;
    }

    /**
     * Checks only the first length nodes; both paths must have at least that many.
     */
    public boolean compare(Path path, int length) {
        for (int i = 0; i < length; i++) {
            if (!path.nodes[i].equals(nodes[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the given path is a prefix of this one, e.g. kick.ban.steve is in kick.ban.
     */
    public boolean isInNode(Path path) {
        return path.nodes.length <= nodes.length && compare(path, path.nodes.length);
    }

    /**Returns true if both paths have the same length, all nodes but the last are equal and this path's last node starts with the parameter path's last node.
     * For example, production.items.plate starts with production.items.pl.
     * */
    public boolean startsWith(Path path) {
        int length = nodes.length - 1;
        return nodes.length == path.nodes.length && nodes.length > 0 && compare(path, length) && nodes[length].startsWith(path.nodes[length]);
    }

    /**
     * Joins the nodes with dots, undoing Path(String) for nodes that contain no dot.
     */
    public String toString() {
        if (nodes.length == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String str : nodes) {
            builder.append(str).append('.');
        }
        return builder.substring(0, builder.length() - 1);
    }

    /**
     * It overloads Object.equals rather than overriding it, so it is chosen only when the
     * argument's static type is Path.
     */
    public boolean equals(Path path) {
        return path.nodes.length == nodes.length && compare(path, nodes.length);
    }
}
