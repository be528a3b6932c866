// Stands in for the protocol-buffer runtime's full and lite extension schemas (both loaded here).
package app.message;

public final class ExtensionSchemas {
    /**
     * Never null here, unlike protobuf, which leaves the full schema null when its full runtime is
     * missing.
     */
    public static final ExtensionSchema<?> FULL_EXTENSION_SCHEMA = new ExtensionSchema<>();
    public static final ExtensionSchema<?> LITE_EXTENSION_SCHEMA = new ExtensionSchema<>();
}
