package b5;

public final class h {
    /**
     * Throws a NullPointerException naming the expression when its value is null.
     */
    public static void d(Object value, String expression) {
        if (value == null)
            throw new NullPointerException(expression + " must not be null");
    }
}
