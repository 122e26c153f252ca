/*
 * Table test for TimeWords.timeInWords: each row gives a 24-hour hour, a minute and the expected
 * words for styles 0, 1 and 2, checked both on one line and split across lines.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeWordsTest {

    @Test
    public void wordsOfEachStyleOnOneLineAndOnSeveral() {
        // hour, minute, then the words of styles 0, 1 and 2
        Object[][] cases = {
                {0, 0, "twelve o'clock", "twelve o'clock", "midnight"},
                {12, 0, "twelve o'clock", "twelve o'clock", "noon"},
                {13, 1, "one minute past one", "one oh one", "one minute past one"},
                {9, 15, "quarter past nine", "nine fifteen", "quarter past nine"},
                {12, 30, "half past twelve", "twelve thirty", "half past noon"},
                {23, 45, "quarter to twelve", "eleven forty-five", "quarter to midnight"},
                {11, 59, "one minute to twelve", "eleven fifty-nine", "one minute to noon"},
                {17, 22, "twenty-two minutes past five", "five twenty-two", "twenty-two minutes past five"},
                {5, 35, "twenty-five to six", "five thirty-five", "twenty-five to six"},
        };
        for (Object[] c : cases) {
            for (int style = 0; style < 3; style++) {
                // Columns 2 to 4 hold the words for styles 0 to 2.
                String words = (String) c[2 + style];
                assertEquals(words, TimeWords.timeInWords((int) c[0], (int) c[1], false, style));
                // The multi-line form is the same words with every space turned into a newline, so
                // hyphenated words such as twenty-two stay whole.
                assertEquals(words.replace(' ', '\n'), TimeWords.timeInWords((int) c[0], (int) c[1], true, style));
            }
        }
    }
}
