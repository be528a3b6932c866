/*
 * Fills the throwable handler hooks by delegating straight to Throwable's own methods.
 */
package ads.internal.bridge;

import java.io.PrintWriter;

public final class ThrowableReporter extends ThrowableHandler {
  @Override
  public final void writeStackTrace(Throwable throwable, PrintWriter printWriter) {
    throwable.printStackTrace(printWriter);
  }

  @Override
  public final void addSuppressedThrowable(Throwable throwable, Throwable suppressed) {
    // Throws IllegalArgumentException if suppressed is throwable itself, or NullPointerException
    // if it is null.
    throwable.addSuppressed(suppressed);
  }
}
