package app.ui;

public class TimeWords {
    public static String timeInWords(boolean multiLine, int style) {
        return "";
    }
}
