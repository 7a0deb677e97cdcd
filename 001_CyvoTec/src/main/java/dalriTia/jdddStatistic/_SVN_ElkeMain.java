/*
 * Selects SVN statistic rows for panels not started within about a year, or never, and hands each
 * one to a pluggable IAnalysis. The constructor prefixes the excluded roots with the repository
 * path and builds one fixed SQL query from them. analyse() opens a _DBHandler, prepares that query
 * and turns each result row into an SvnStatEntry for the analysis. The scan ends when the analysis
 * returns false, the rows run out, or too many analysis exceptions have been counted. main first
 * refreshes the table through _SVN_TBUpdater, then runs a sample analysis.
 */
package dalriTia.jdddStatistic;

import DOOCSTickDial.dcutil.DCAlgUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.logging.Level;

class _SVN_ElkeMain
{
  /**
   * 366 days, which is 31,622,400,000 ms.
   */
  private static final long ONE_YEAR_IN_MS = 366L * 24 * 60 * 60 * 1000;

  static final class SvnStatEntry
  {
    public final String name;
    public final String author;
    public final Date dateLastStarted;
    public final String sURL;

    private SvnStatEntry(String name, String author, long msLastStarted, String sURL)
    {
      this.name = name;
      this.author = author;
      // A non-positive start time means never started; the query maps NULL to 0 with NVL, so such
      // rows get a null date.
      this.dateLastStarted = (msLastStarted <= 0 ? null : new Date(msLastStarted));
      this.sURL = sURL;
    }

    @Override
    public String toString()
    {
      return "'" + name + "', '" + author + "', " + dateLastStarted + ", '" + sURL + "'";
    }

    @Override
    public int hashCode()
    {
      // Hashing only sURL stays consistent with equals, which also compares sURL.
      return sURL.hashCode();
    }

    @Override
    public boolean equals(Object other)
    {
      return ((other instanceof SvnStatEntry) && this.equals((SvnStatEntry)other));
    }

    private boolean equals(SvnStatEntry other)
    {
      return this.sURL.equals(other.sURL) &&
             this.name.equals(other.name) &&
             this.author.equals(other.author) &&
             DCAlgUtil.equals(this.dateLastStarted, other.dateLastStarted);
    }

  } //static final class SvnStatEntry

  interface IAnalysis
  {
    /**
     * @param statEntry the entry to analyse
     * @return next call allowed?
     * @throws Exception if any occurs; it is counted and the scan goes on up to MAX_EXCEPTION_COUNT_IN_ANALYSIS exceptions.
     */
    public boolean analyse(SvnStatEntry statEntry) throws Exception;
  }

  private static final String svnStatisticsTableName = JDDDStatisticConfig.svnStatisticsTableName;
  /**
   * Counted over the whole run of one instance; the 1000th failed analysis ends the scan.
   */
  private static final int MAX_EXCEPTION_COUNT_IN_ANALYSIS = 1000;

  public final String sql;
  private final IAnalysis theAnalysis;

  public static void main(String ... args)
  {
    _SVN_TBUpdater.sUpdateSVNStatistic();

    // Rows whose MS_LAST_STARTED is older than this cutoff, or NULL, are selected.
    long maxLastRunAcceptedInMS = System.currentTimeMillis() - ONE_YEAR_IN_MS;
    String repositoryPath = _SVN_TBUpdater.REPOSITORYPATH_NEW;
    IAnalysis myAnalysis = new IAnalysis()
    {
      int cnt = 0;
      @Override
      public boolean analyse(SvnStatEntry entry) throws Exception
      {
        System.out.println(entry.toString());
        if (entry.dateLastStarted == null) {
        }
        // Pre-increment: calls 1 to 9 return true and the tenth returns false, so at most ten
        // entries are printed.
        return (++cnt < 10);
      }
    };

    new _SVN_ElkeMain(maxLastRunAcceptedInMS, repositoryPath, myAnalysis, "/examples", "/user", "/group").analyse();
  }

  private int countAnalysisExceptions = 0;

  _SVN_ElkeMain(long maxLastRunAcceptedInMS, String repositoryPath, IAnalysis theAnalysis, String... excludedRoots)
  {
    this.theAnalysis = theAnalysis;

    // Must run before calcSQL: it rewrites the caller's array in place, so the SQL sees the
    // prefixed roots.
    completeExcludedRootsWith(excludedRoots, repositoryPath);
    sql = calcSQL(maxLastRunAcceptedInMS, excludedRoots, svnStatisticsTableName);
  }

  private void completeExcludedRootsWith(String[] excludedRoots, String repositoryPath)
  {
    for (int i = 0; i < excludedRoots.length; ++i) {
      // Roots that already start with the repository path are kept as they are, so full paths may
      // also be passed.
      if (!excludedRoots[i].startsWith(repositoryPath)) {
        excludedRoots[i] = repositoryPath + excludedRoots[i];
      }
    }
  }

  /**
   * Repository path R with roots "/examples" and "/user" gives "AND ( SURL not like 'R/examples/%'
   * AND SURL not like 'R/user/%' )". Only rows with a positive MS_LAST_CHANGED are considered, and
   * the oldest starts come first.
   */
  private String calcSQL(long maxLastRunAcceptedInMS, String[] excludedRoots, String tblName)
  {
    StringBuilder sb = new StringBuilder();
    sb.append("SELECT NAME, AUTHOR, NVL(MS_LAST_STARTED, 0) AS LastStartedMS, SURL ")
      .append("FROM ").append(tblName).append(" ")
      .append("WHERE (MS_LAST_STARTED < ").append(maxLastRunAcceptedInMS).append(" OR MS_LAST_STARTED IS NULL) ")
      .append("  AND (MS_LAST_CHANGED > 0) ");
    if (excludedRoots.length > 0) {
      sb.append("AND (");
      sb.append(" SURL not like '").append(excludedRoots[0]).append("/%' ");
      for (int i = 1; i < excludedRoots.length; ++i) {
        sb.append("AND SURL not like '").append(excludedRoots[i]).append("/%' ");
      }
      sb.append(") ");
    }
    sb.append("ORDER BY MS_LAST_STARTED Asc");
    return sb.toString();
  }

  @Deprecated
  void analyse()
  {
    // A null handler means the connection failed and was already logged, so nothing is analysed;
    // the handler is closed even if the analysis fails.
    _DBHandler dbHandler = createDBHandler();
    if (dbHandler != null) {
      try {
        analyse(dbHandler);
      }
      finally {
        dbHandler.close();
      }
    }
  }

  private void analyse(_DBHandler dbHandler)
  {
    PreparedStatement ps = null;
    try {
      ps = dbHandler.getOrCreateAndSetConnection().prepareStatement(sql);
      analyse(ps);
    }
    catch (Exception ex) {
      System.err.println(getClass().getSimpleName() + ".analyse(...) has an exception: " + ex);
    }
    finally {
      // The statement is closed whether preparing or querying succeeded or not.
      close(ps);
    }
  }

  private void analyse(PreparedStatement ps)
  {
    try {
      ResultSet rs = ps.executeQuery();
      // rs.next() is evaluated first, so the analysis is never called past the last row; a false
      // return stops reading.
      while (rs.next() && analyse(rs)) {}
    }
    catch (Exception ex) {
      System.err.println(getClass().getSimpleName() + ".analyse(...) Exception: " + ex.toString());
    }
  }

  private boolean analyse(ResultSet rs)
  {
    try {
      // An exception from the analysis or from reading the row is counted instead of ending the
      // scan; the scan stops once the count reaches MAX_EXCEPTION_COUNT_IN_ANALYSIS.
      return theAnalysis.analyse(createEntryFrom(rs));
    }
    catch (Exception ex) {
      return (++countAnalysisExceptions < MAX_EXCEPTION_COUNT_IN_ANALYSIS);
    }
  }

  private SvnStatEntry createEntryFrom(ResultSet rs) throws SQLException
  {
    // Columns are read in SELECT order (NAME, AUTHOR, LastStartedMS, SURL); the start time is read
    // as a double and truncated to long.
    int index = 1;
    return new SvnStatEntry(
        rs.getString(index++),
        rs.getString(index++),
        (long)rs.getDouble(index++),
        rs.getString(index++));
  }

  private void close(PreparedStatement ps)
  {
    if (ps != null) {
      try {
        ps.close();
      }
      catch (SQLException ex) {
        //darf passieren, wenn es nicht geklappt hatte.
      }
    }
  }

  private _DBHandler createDBHandler()
  {
    try {
      return new _DBHandler();
    }
    catch (Exception ex) {
      String msg = getClass().getSimpleName() + ".createDBHandler() Problem with db connection: " + ex.getMessage();
      __Logging.log(Level.SEVERE, msg, this, "createAndSetHandler");
      return null;
    }
  }

} // class _SVN_ElkeMain
