// Stands in for the protocol-buffer runtime's extension registry; there are no extensions to load.
package app.message;

public final class Registry {
    public static void init() {
    }
}
