// Stand-in for Bukkit's scheduler: repeating tasks in ticks of 50 ms on a thread pool.
package org.bukkit.scheduler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private record Task(JavaPlugin plugin, ScheduledFuture<?> future) {
    }

    private final ScheduledExecutorService pool = Executors.newScheduledThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "Scheduler");
        thread.setDaemon(true);
        return thread;
    });
    private final List<Task> tasks = new CopyOnWriteArrayList<>();

    /**
     * Returns nothing, where Bukkit returns a BukkitTask; the catch keeps one failed run from
     * cancelling all later runs.
     */
    public void runTaskTimerAsynchronously(JavaPlugin plugin, Runnable runnable, long delay, long period) {
        this.tasks.add(new Task(plugin, this.pool.scheduleAtFixedRate(() -> {
            try {
                runnable.run();
            } catch (Throwable e) {
                System.err.println("Task of " + plugin.getName() + " failed");
                e.printStackTrace();
            }
        }, delay * 50, period * 50, TimeUnit.MILLISECONDS)));
    }

    public void cancelTasks(JavaPlugin plugin) {
        for (Task task : this.tasks) if (task.plugin == plugin) task.future.cancel(false);
        this.tasks.removeIf(task -> task.plugin == plugin);
    }
}
