/*
 * Supplies the text of a hologram countdown line: the time left until its own deadline. The
 * deadline starts timeMinutes after construction and is reset timeMinutes ahead once reached,
 * separately from the scheduler timer in Top.
 */
package me.solrovo.tops.top;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.function.Supplier;

import me.solrovo.api.utils.StringUtil;
import me.solrovo.tops.AkyloffTops;

public class TopAnimation implements Supplier<String> {

    private final int timeMinutes;
    private LocalDateTime nextTime;

    public TopAnimation(int timeMinutes) {
        this.timeMinutes = timeMinutes;
        this.nextTime = LocalDateTime.now().plusMinutes(timeMinutes);
    }

    @Override
    public String get() {
        Duration between = Duration.between(LocalDateTime.now(), 
                this.nextTime);

        // The first entry of settings.formats has two parts split on " | ": a template for the
        // time left and the text shown once the deadline passes.
        String[] format = AkyloffTops.getJavaPlugin().getConfig().getStringList("settings.formats").get(0)
                .split(" \\| ");

        // Zero or negative durations fall through, so the reset text appears for one call and the
        // countdown restarts from the full interval.
        if (!between.isNegative() && !between.isZero()) return String.format(format[0], 
                StringUtil.getTimeLeft(between.getSeconds()));

        this.nextTime = LocalDateTime.now().plusMinutes(this.timeMinutes);

        return format[1];
    }
}
