/*
 * Builds the clock phrase for the current time or for a given hour and minute. The phrase is
 * assembled from hourName, minutes and number, which index the two word tables, and spaces become
 * line breaks for multi-line output. Any style other than 1 or 2 behaves as style 0.
 */
package app.ui;

import java.util.Calendar;

/**
 * The time in English words. Style 0: "ten past five"; style 1: "five ten";
 * style 2: as style 0, with hour 0 as "midnight" and hour 12 as "noon".
 */
public class TimeWords {

    /**
     * Index 0 is "twelve", so any hour with hour % 12 == 0 reads as twelve; indexes 13 to 19 serve
     * number() for minutes.
     */
    private static final String[] NUMBERS = {"twelve", "one", "two", "three", "four", "five", "six",
            "seven", "eight", "nine", "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen",
            "sixteen", "seventeen", "eighteen", "nineteen"};
    /**
     * Indexed by the tens digit; entries 0 and 1 stay empty because number() handles everything
     * below 20 from NUMBERS.
     */
    private static final String[] TENS = {"", "", "twenty", "thirty", "forty", "fifty"};

    public static String timeInWords(boolean multiLine, int style) {
        Calendar now = Calendar.getInstance();
        return timeInWords(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), multiLine, style);
    }

    /** The words of hour (0..23) and minute (0..59); on several lines, one word a line. */
    public static String timeInWords(int hour, int minute, boolean multiLine, int style) {
        String words;
        if (style == 1) {
            // Style 1 examples: 17:00 gives "five o'clock", 17:05 gives "five oh five", 17:23
            // gives "five twenty-three".
            words = hourName(hour, false) + " " + (minute == 0 ? "o'clock"
                    : minute < 10 ? "oh " + number(minute) : number(minute));
        } else {
            boolean noon = style == 2;
            if (minute == 0) {
                // With style 2 at 12:00 the result is "noon" with no "o'clock"; at 5:00 it is
                // "five o'clock".
                words = noon && hour % 12 == 0 ? hourName(hour, true) : hourName(hour, false) + " o'clock";
            } else if (minute == 15) {
                words = "quarter past " + hourName(hour, noon);
            } else if (minute == 30) {
                words = "half past " + hourName(hour, noon);
            } else if (minute == 45) {
                // Uses the next hour: at 23:45 hour 24 reaches hourName, which gives "twelve", or
                // "midnight" in style 2.
                words = "quarter to " + hourName(hour + 1, noon);
            } else if (minute < 30) {
                words = minutes(minute) + " past " + hourName(hour, noon);
            } else {
                // 5:40 gives minutes(20), "twenty to six"; 5:53 gives minutes(7), "seven minutes
                // to six".
                words = minutes(60 - minute) + " to " + hourName(hour + 1, noon);
            }
        }
        // Only spaces break lines, so "twenty-five" and "o'clock" each stay on one line.
        return multiLine ? words.replace(' ', '\n') : words;
    }

    /** The hour on the 12-hour clock; hour 24 is midnight again. */
    private static String hourName(int hour, boolean noon) {
        if (noon && hour % 12 == 0) {
            return hour == 12 ? "noon" : "midnight";
        }
        return NUMBERS[hour % 12];
    }

    /** "five", "ten", "twenty", "twenty-five" as they are; other counts with "minute(s)". */
    private static String minutes(int count) {
        if (count % 5 == 0) {
            return number(count);
        }
        return number(count) + (count == 1 ? " minute" : " minutes");
    }

    /** A number 1..59 in words. */
    private static String number(int n) {
        if (n < 20) {
            return NUMBERS[n];
        }
        // Example: 47 gives TENS[4] "forty" plus "-" and NUMBERS[7], so "forty-seven"; 30 gives
        // "thirty" with no suffix.
        return TENS[n / 10] + (n % 10 == 0 ? "" : "-" + NUMBERS[n % 10]);
    }
}
