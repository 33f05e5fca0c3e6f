package app.permission.ui;

// String predicate interface
public interface StringPredicate {
    /**
     * Returns true when the string is accepted; how null is treated is up to each implementation.
     */
    boolean accept(String data);

}
