/*
 * Exposes a one-element public static int array for lookup by other code.
 */
package app.attrs;

public final class AttrIds {
    public static final int[] ids = {2130903936};
}
