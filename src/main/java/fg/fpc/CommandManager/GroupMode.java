/*
 * INCLUSIVE completes a group's own players; EXCLUSIVE completes everyone else.
 */
package fg.fpc.CommandManager;

public enum GroupMode {
    INCLUSIVE,
    EXCLUSIVE
}
