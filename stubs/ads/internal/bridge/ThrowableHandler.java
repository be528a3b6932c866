// Stand-in for the ad SDK's throwable handler.
package ads.internal.bridge;

import java.io.PrintWriter;

public abstract class ThrowableHandler {
    public abstract void writeStackTrace(Throwable throwable, PrintWriter printWriter);

    public abstract void addSuppressedThrowable(Throwable throwable, Throwable suppressed);
}
