package app.ui.util;

/**
 * Both methods have empty bodies, so calls have no effect whatever the arguments.
 */
public class StringPairHelper {

  public static void logMessage(String header, String message) {
  }

  public static void logEvent(String message, String tag) {
  }
}
