/*
 * Keeps one JDBC connection to the statistics database, built from the URL, user and password of
 * JDDDStatisticConfig: the constructor opens it, getOrCreateAndSetConnection reopens it when it is
 * null or closed, and close releases it.
 */
package dalriTia.jdddStatistic;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.logging.Level;

/** The connection to the statistics database, opened when made and again when it was closed. */
final class _DBHandler
{
  private Connection connection = null;

  _DBHandler() throws SQLException
  {
    getOrCreateAndSetConnection();
  }

  Connection getOrCreateAndSetConnection() throws SQLException
  {
    // A closed connection is replaced rather than returned, so a call after close() opens a fresh
    // one.
    if (connection == null || connection.isClosed()) {
      connection = DriverManager.getConnection(
          JDDDStatisticConfig.getDBUrl(), JDDDStatisticConfig.getDBUser(), JDDDStatisticConfig.getDBPassword());
    }
    return connection;
  }

  void close()
  {
    try {
      if (connection != null) {
        connection.close();
      }
    }
    catch (SQLException ex) {
      __Logging.log(Level.WARNING, "Can not close the db connection: " + ex, this, "close");
    }
    // Cleared even when closing failed, so the next request opens a new connection.
    connection = null;
  }
}
