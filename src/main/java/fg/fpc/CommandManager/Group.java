/*
 * Holds players and a mode deciding whether a marked argument completes from this list or from
 * online players outside it; the given list is kept as is, and missing arguments default to a new
 * empty list and INCLUSIVE.
 */
package fg.fpc.CommandManager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class Group {
    public List<Player> players;
    public GroupMode mode;

    public Group(List<Player> players, GroupMode mode) {
        this.players = players;
        this.mode = mode;
    }
    public Group(List<Player> players) {
        this.players = players;
        this.mode = GroupMode.INCLUSIVE;
    }
    public Group(GroupMode mode) {
        this.players = new ArrayList<>();
        this.mode = mode;
    }
    public Group() {
        this.players = new ArrayList<>();
        this.mode = GroupMode.INCLUSIVE;
    }
}
