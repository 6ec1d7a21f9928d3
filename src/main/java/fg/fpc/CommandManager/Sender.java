/*
 * Kind of sender a subcommand accepts; a remote console counts as CONSOLE.
 */
package fg.fpc.CommandManager;

public enum Sender {
    CONSOLE,
    BLOCK,
    ENTITY,
    PLAYER
}
