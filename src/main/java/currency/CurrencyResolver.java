package currency;

/** The currencies payments are tracked in, by their id: 1 for CNY, 2 for USD. */
public enum CurrencyResolver {
    CNY, USD;

    /** The ordinal of the currency of that id. */
    public static int ordinal(int id) {
        // Ids start at 1, so this returns id - 1. An id outside 1..2 throws
        // ArrayIndexOutOfBoundsException.
        return values()[id - 1].ordinal();
    }
}
