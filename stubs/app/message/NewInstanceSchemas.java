// Stands in for the protocol-buffer runtime's full and lite makers of new message instances.
package app.message;

public final class NewInstanceSchemas {
    public static final NewInstanceSchemas FULL_INFO_FACTORY = new NewInstanceSchemas();
    public static final NewInstanceSchemas LITE_INFO_FACTORY = new NewInstanceSchemas();
}
