// Stand-in for the Bukkit API: an operator holds every permission, others none.
package org.bukkit.command;

import java.util.*;

public class CommandSender {
    private final String name;
    private boolean op;
    public final List<String> messages /* what it was told */ = new ArrayList<>();

    public CommandSender(String name) { this.name = name; }
    public String getName() { return name; }
    public boolean isOp() { return op; }
    public void setOp(boolean op) { this.op = op; }
    public boolean hasPermission(String permission) { return op; }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[to " + name + "] " + message);
    }
}
