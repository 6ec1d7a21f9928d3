/*
 * Runs before each completion with the manager's groups, so their players can be refreshed.
 */
package fg.fpc.CommandManager;

public interface PreTabCompleter {
    void onPreTabComplete(Group[] groups);
}
