// Stand-in for AkyloffAPI's text helpers: Russian word forms of numbers and times.
package me.solrovo.api.utils;

import java.util.StringJoiner;

public final class StringUtil {

    private static final String[][] UNITS = {
            {"день", "дня", "дней"}, {"час", "часа", "часов"}, {"минута", "минуты", "минут"}, {"секунда", "секунды", "секунд"}
    };

    public static String getBias(int number, String one, String few, String many) {
        int rest = Math.abs(number) % 100;
        if (rest >= 11 && rest <= 14) return many;
        return switch (rest % 10) {
            case 1 -> one;
            case 2, 3, 4 -> few;
            default -> many;
        };
    }

    public static String getFullTimeLeft(int seconds) {
        int[] parts = {seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60};
        StringJoiner text = new StringJoiner(" ");
        for (int i = 0; i < parts.length; i++)
            if (parts[i] > 0 || (i == parts.length - 1 && text.length() == 0))
                text.add(parts[i] + " " + getBias(parts[i], UNITS[i][0], UNITS[i][1], UNITS[i][2]));
        return text.toString();
    }

    public static String getTimeLeft(long seconds) {
        if (seconds >= 3600) return String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
