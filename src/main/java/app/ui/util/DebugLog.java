package app.ui.util;

/**
 * Debug logging, switched off: both methods have empty bodies, so calls have no effect whatever
 * the arguments.
 */
public class DebugLog {

  public static void logMessage(String header, String message) {
  }

  public static void logEvent(String message, String tag) {
  }
}
