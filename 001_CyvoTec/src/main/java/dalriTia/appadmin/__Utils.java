/*
 * Helpers for null checks and for turning a throwable's cause chain into text for log messages.
 */
package dalriTia.appadmin;

class __Utils
{

  static void checkForNull(Object obj, String objectText) {
    if (obj == null) {
      throw new NullPointerException("The " + objectText + " might not be null.");
    }
  }

  /**
   * Starts at th's cause, not th itself, writing one "Level n" line each; it stops at a null or
   * self-referencing cause, or after maxDepth levels with a trailing "...". With no cause the
   * result is empty.
   */
  static String printThrowableCausesUpToDepth(Throwable th, int maxDepth)
  {
    int nDepth = 0;
    Throwable cause = th.getCause();
    StringBuilder sb = new StringBuilder("");
    while (cause != null) {
      if (nDepth >= maxDepth) {
        cause = null;
        sb.append("\n...");
      }
      else {
        sb.append("\n")
          .append("Level ").append(++nDepth).append(": \"").append(cause.getMessage()).append("\"");
        Throwable newCause = cause.getCause();
        if (cause == newCause) {
          cause = null;
        } else {
          cause = newCause;
        }
      }
    }
    return sb.toString();
  }

}
