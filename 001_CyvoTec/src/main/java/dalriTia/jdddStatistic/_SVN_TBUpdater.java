/*
 * Rebuilds the SVN statistics table from the panel repository and the panel start table. The steps
 * run in a fixed order over one _DBHandler. updateSVNStatistic first negates every positive
 * MS_LAST_CHANGED. Then _SVN_TBUpdater_FromSVN writes the entries found by walking the repository
 * with _SVNDirEntries. Last, it recomputes name counts, last start times from the panel table and
 * the age in days. Each step logs to standard output and catches its own failures, so a failing
 * step is reported and the next one still runs. sUpdateSVNStatistic is the entry point used by
 * main and by _SVN_ElkeMain.
 */
package dalriTia.jdddStatistic;

import editor.StartParameters;

import java.sql.PreparedStatement;
import java.util.Date;
import java.util.logging.Level;

class _SVN_TBUpdater
{
  public static final String SVNROOTPATH = "";
  /** The panel repository: the JVM property jddd.statistic.repository, this URL by default. */
  public static final String REPOSITORYPATH_NEW = System.getProperty("jddd.statistic.repository", "https://svnhost.example/svn/jddd");
  public static final String REPOSITORYPATH_STD = StartParameters.getInstance().getSvnRepository();


  public static void main(String ... args)
  {
    sUpdateSVNStatistic();
  }

  /**
   * Times the whole update and prints start, end and duration in milliseconds; an exception is
   * printed and not rethrown.
   */
  static void sUpdateSVNStatistic()
  {
    String prefix = _SVN_TBUpdater.class.getSimpleName() + ".sUpdateSVNStatistic() ";
    System.out.println(prefix + "started " + new java.util.Date());
    final long _start = System.currentTimeMillis();

    try {
      // Runs against the repository from the jddd.statistic.repository property, or its default.
      new _SVN_TBUpdater(SVNROOTPATH, REPOSITORYPATH_NEW).updateSVNStatistic();
    }
    catch (Exception ex) {
      System.err.println(prefix + ex.toString());
    }
    final long _end = System.currentTimeMillis();
    System.out.println(prefix + "finished " + new java.util.Date());
    System.out.println("It took " + (_end - _start) + " milli seconds.");
  }

  /**
   * Table names are read from JDDDStatisticConfig when the updater is built.
   */
  private final String svnStatisticsTableName = JDDDStatisticConfig.svnStatisticsTableName;
  private final String panelTableName = JDDDStatisticConfig.panelTableName;
  private final String svnRootPath;
  private final String repositoryPath;

  _SVN_TBUpdater(String svnRootPath, String repositoryPath)
  {
    this.svnRootPath = svnRootPath;
    this.repositoryPath = repositoryPath;
  }

  /**
   * Order matters: updateDayAge reads the MS_LAST_STARTED written by updateWithPnlInfos, and
   * updateCountName counts the rows as the SVN step left them. If no handler can be made, nothing
   * runs; otherwise the handler is closed in every case.
   */
  public final void updateSVNStatistic() throws Exception
  {
    _DBHandler dbHandler = createDBHandler();
    if (dbHandler == null) return;

    try {
      setAllToNegativeAbsValue_MS_LAST_CHANGED(dbHandler, svnStatisticsTableName);
      updateWithSVNInfos(dbHandler, svnStatisticsTableName, svnRootPath, repositoryPath);
      updateCountName(dbHandler, svnStatisticsTableName);
      updateWithPnlInfos(dbHandler, svnStatisticsTableName, panelTableName);
      updateDayAge(dbHandler, svnStatisticsTableName, System.currentTimeMillis());
    }
    finally {
      dbHandler.close();
    }
  }


  /**
   * Returns null after logging at SEVERE when the handler cannot be created.
   */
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


  /**
   * Only positive values are flipped, so a second run changes nothing: 5000 becomes -5000 and
   * stays -5000, keeping its magnitude. Rows still negative are skipped by _SVN_ElkeMain, whose
   * query requires MS_LAST_CHANGED > 0.
   */
  private void setAllToNegativeAbsValue_MS_LAST_CHANGED(_DBHandler dbHandler, String svnStatisticsTableName) throws Exception
  {
    String sql = "UPDATE " + svnStatisticsTableName + " " +
                 "SET ms_last_changed = -ms_last_changed " +
                 "WHERE  ms_last_changed > 0";
    PreparedStatement ps = null;
    try {
      ps = dbHandler.getOrCreateAndSetConnection().prepareStatement(sql);
      int nUpdate = ps.executeUpdate();
      System.out.println(getClass().getSimpleName() + ".setAllToNegativeAbsValue_MS_LAST_CHANGED(..., " + svnStatisticsTableName + ") on " + nUpdate + " values.");
    }
    catch (Exception ex) {
      System.err.println(getClass().getSimpleName() + ".setAllToNegativeAbsValue_MS_LAST_CHANGED(..., " + svnStatisticsTableName + ") has an exception: " + ex);
    }
    finally {
      if (ps != null) {
        // Only a failure to close the statement can escape this method; all other errors are
        // caught above.
        ps.close();
      }
    }
  }

  private void updateWithSVNInfos(_DBHandler dbHandler, String svnStatisticsTableName, String svnRootPath, String repositoryPath)
  {
    System.out.println(
        getClass().getSimpleName() + ".updateWithSVNInfos(..., \"" +
        svnStatisticsTableName + "\", \"" +
        svnRootPath + "\", \"" +
        repositoryPath + "\") starts.");

    _SVNDirEntries entries = null;
    try {
      entries = new _SVNDirEntries(svnRootPath, repositoryPath);
      // Closing entries in finally ends the SVN session even when the walk or the database write
      // fails.
      new _SVN_TBUpdater_FromSVN(dbHandler, svnStatisticsTableName).updateOrInsert(entries);
    }
    catch (Exception ex) {
      System.err.println("\n" + getClass().getSimpleName() + ".updateWithSVNInfos(...) error: " + ex);
    }
    finally {
      if (entries != null) {
        entries.close();
      }
      System.out.println();
    }
  }

  private void updateCountName(_DBHandler dbHandler, String svnStatisticsTableName) throws Exception
  {
    System.out.println(getClass().getSimpleName() + ".updateCountName(..., " + svnStatisticsTableName + ") starts.");

    // A correlated subquery per row: with two rows named "a" and one named "b", both "a" rows get
    // COUNTNAME 2 and the "b" row gets 1.
    String sql =  "UPDATE " + svnStatisticsTableName + " A " +
                  "SET A.COUNTNAME = (SELECT COUNT(B.NAME) " +
                                     "FROM " + svnStatisticsTableName + " B " +
                                     " WHERE A.NAME = B.NAME GROUP BY B.NAME)";
    PreparedStatement ps = null;
    try {
      ps = dbHandler.getOrCreateAndSetConnection().prepareStatement(sql);
      int nUpdate = ps.executeUpdate();
      System.out.println(getClass().getSimpleName() + ".updateCountName(..., " + svnStatisticsTableName + ") on " + nUpdate + " values.");
    }
    catch (Exception ex) {
      System.err.println(getClass().getSimpleName() + ".updateCountName(..., " + svnStatisticsTableName + ") has an exception: " + ex);
    }
    finally {
      if (ps != null) {
        ps.close();
      }
    }
  }

  private void updateWithPnlInfos(_DBHandler dbHandler, String svnStatisticsTableName, String panelTableName) throws Exception
  {
    System.out.println(getClass().getSimpleName() + ".updateWithPnlInfos(..., " + svnStatisticsTableName + ", " + this.panelTableName + ") starts.");
    // Takes the latest non-null STARTED of the same NAME from the panel table. A row with no
    // matching start gets NULL, because the scalar subquery returns no row, and this overwrites
    // any earlier value.
    String sql = "UPDATE " + svnStatisticsTableName + " A " +
                 "SET A.MS_LAST_STARTED = (SELECT MAX(STARTED) " +
                                          "FROM " + panelTableName + " B " +
                                          "WHERE A.NAME = B.NAME AND B.STARTED IS NOT NULL GROUP BY B.NAME)";
    PreparedStatement ps = null;
    try {
      ps = dbHandler.getOrCreateAndSetConnection().prepareStatement(sql);
      int nUpdate = ps.executeUpdate();
      System.out.println(getClass().getSimpleName() + ".updateWithPnlInfos(..., " + svnStatisticsTableName + ", " + panelTableName + ") on " + nUpdate + " values.");
    }
    catch (Exception ex) {
      System.err.println(getClass().getSimpleName() + ".updateWithPnlInfos(..., " + svnStatisticsTableName + ") has an exception: " + ex);
    }
    finally {
      if (ps != null) {
        ps.close();
      }
    }
  }

  private void updateDayAge(_DBHandler dbHandler, String svnStatisticsTableName, long currentTimeMillis) throws Exception
  {
    System.out.println(getClass().getSimpleName() + ".updateDayAge(..., " + svnStatisticsTableName + ", "  + currentTimeMillis + ") starts.");
    // The age is counted from the time passed in, divided by 86,400,000 ms per day and rounded to
    // two places. A start 36 hours earlier (129,600,000 ms) gives 1.5; a NULL MS_LAST_STARTED
    // gives a NULL age.
    String sql = "UPDATE " + svnStatisticsTableName + " " +
        "SET DAY_AGE = Round((" + currentTimeMillis + " - MS_LAST_STARTED)/(24*3600*1000), 2)";
    PreparedStatement ps = null;
    try {
      ps = dbHandler.getOrCreateAndSetConnection().prepareStatement(sql);
      int nUpdate = ps.executeUpdate();
      System.out.println(getClass().getSimpleName() + ".updateDayAge(..., " + svnStatisticsTableName + ", "  + currentTimeMillis + ") on " + nUpdate + " values.");
    }
    catch (Exception ex) {
      System.err.println(getClass().getSimpleName() + ".updateDayAge(..., " + svnStatisticsTableName + ", "  + currentTimeMillis + ") has an exception: " + ex);
    }
    finally {
      if (ps != null) {
        ps.close();
      }
    }
  }
}
