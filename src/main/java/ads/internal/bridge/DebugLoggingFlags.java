/*
 * Declares two boolean feature flags, both defaulting to false, for debug logging and for
 * intercepting web view logging.
 */
package ads.internal.bridge;

public final class DebugLoggingFlags {
  public static FeatureFlag<Boolean> debugLoggingEnabled;

  public static FeatureFlag<Boolean> interceptWebViewLogging;

  static {
    debugLoggingEnabled = FeatureFlag.create("gads:debug_logging_feature:enable", false);
    interceptWebViewLogging = FeatureFlag.create("gads:debug_logging_feature:intercept_web_view", false);
  }
}
