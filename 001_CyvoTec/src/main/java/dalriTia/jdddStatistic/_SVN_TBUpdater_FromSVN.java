package dalriTia.jdddStatistic;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/** Step 2 of the statistics refresh: every file of the repository into the table, keyed by SURL. */
final class _SVN_TBUpdater_FromSVN
{
  private final _DBHandler dbHandler;
  private final String svnStatisticsTableName;

  _SVN_TBUpdater_FromSVN(_DBHandler dbHandler, String svnStatisticsTableName)
  {
    this.dbHandler = dbHandler;
    this.svnStatisticsTableName = svnStatisticsTableName;
  }

  /** Updates the row of each file's URL with its name, author and change time, or inserts one. */
  void updateOrInsert(_SVNDirEntries entries) throws SQLException
  {
    Connection connection = dbHandler.getOrCreateAndSetConnection();
    int nUpdate = 0;
    int nInsert = 0;
    try (PreparedStatement update = connection.prepareStatement(
             "UPDATE " + svnStatisticsTableName + " SET NAME = ?, AUTHOR = ?, MS_LAST_CHANGED = ? WHERE SURL = ?");
         PreparedStatement insert = connection.prepareStatement(
             "INSERT INTO " + svnStatisticsTableName + " (NAME, AUTHOR, MS_LAST_CHANGED, SURL) VALUES (?, ?, ?, ?)")) {
      for (_SVNDirEntry entry : entries) {
        if (execute(update, entry) == 0) {
          execute(insert, entry);
          ++nInsert;
        }
        else {
          ++nUpdate;
        }
      }
    }
    System.out.println(getClass().getSimpleName() + ".updateOrInsert(...) updated " + nUpdate + ", inserted " + nInsert + " files.");
  }

  private static int execute(PreparedStatement ps, _SVNDirEntry entry) throws SQLException
  {
    ps.setString(1, entry.name);
    ps.setString(2, entry.author);
    ps.setLong(3, entry.msLastChanged);
    ps.setString(4, entry.sURL);
    return ps.executeUpdate();
  }
}
