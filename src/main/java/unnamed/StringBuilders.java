package unnamed;

public class StringBuilders {

    public static StringBuilder of(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder concat(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
