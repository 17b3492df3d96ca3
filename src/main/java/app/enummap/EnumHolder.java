/*
 * Nests the enum Kind, whose seven constants have ordinals 0 to 6.
 */
package app.enummap;

// Exists only so that EnumOrdinalMap compiles: it needs a Kind with seven constants.
public final class EnumHolder {
    public enum Kind {
        FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH, SEVENTH
    }
}
