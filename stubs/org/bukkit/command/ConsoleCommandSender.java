// Stand-in for Bukkit's console: messages go to standard output without their colour codes.
package org.bukkit.command;

public class ConsoleCommandSender {

    public void sendMessage(String message) {
        System.out.println(message.replaceAll("§.", ""));
    }
}
