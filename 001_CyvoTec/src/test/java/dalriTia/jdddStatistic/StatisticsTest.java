/*
 * Runs the statistics refresh against a local Subversion repository and an in-memory H2 database
 * built from the same schema script. Before the test, three imports create files under panels,
 * examples and user; JDDD_PANELS gets start records for a.xml and b.xml; and the statistics table
 * gets a row for a file that the repository lacks. The test calls _SVN_TBUpdater.main and reads
 * back rows by URL. It then captures the standard output of _SVN_ElkeMain.main to check which
 * panels are listed.
 */
package dalriTia.jdddStatistic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.tmatesoft.svn.core.SVNDepth;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.auth.BasicAuthenticationManager;
import org.tmatesoft.svn.core.internal.io.fs.FSRepositoryFactory;
import org.tmatesoft.svn.core.io.SVNRepositoryFactory;
import org.tmatesoft.svn.core.wc.SVNClientManager;

class StatisticsTest {
    /**
     * Milliseconds in a day, computed in long so that 500 * DAY does not overflow.
     */
    static final long DAY = 24L * 3600 * 1000;

    @TempDir
    static Path tmp;

    static SVNURL repository;
    static Connection db;
    static long now;

    /** Commits the files below a local folder as one author, into the repository's folder of that name. */
    static void commit(String author, String folder, String... files) throws Exception {
        // Each author and folder pair gets its own local directory, so the three imports don't mix
        // files.
        final File dir = tmp.resolve(author + "-" + folder.replace('/', '-')).toFile();
        for (String file : files) {
            Files.createDirectories(dir.toPath().resolve(file).getParent());
            Files.writeString(dir.toPath().resolve(file), "<panel/>");
        }
        // The user name with an empty password becomes the commit's author, which the AUTHOR
        // column is checked against.
        SVNClientManager.newInstance(null, BasicAuthenticationManager.newInstance(author, new char[0])).getCommitClient()
                .doImport(dir, repository.appendPath(folder, false), "add " + folder, null, true, true, SVNDepth.INFINITY);
    }

    @BeforeAll
    static void repositoryAndDatabase() throws Exception {
        // Registers SVNKit's support for local file repositories before one is created.
        FSRepositoryFactory.setup();
        repository = SVNRepositoryFactory.createLocalRepository(tmp.resolve("repo").toFile(), true, false);
        commit("alice", "panels", "a.xml", "b.xml", "old.xml");
        commit("bob", "examples", "a.xml");
        commit("bob", "user", "x/d.xml");
        // Both properties are set before the code under test reads them. DB_CLOSE_DELAY=-1 keeps
        // the in-memory database alive between connections, so the updater sees the rows inserted
        // here.
        System.setProperty("jddd.statistic.repository", repository.toString());
        System.setProperty("jddd.statistic.db.url", "jdbc:h2:mem:jddd;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:dalriTia/jdddStatistic/jddd-statistic.sql'");

        db = DriverManager.getConnection(System.getProperty("jddd.statistic.db.url"), "sa", "");
        now = System.currentTimeMillis();
        try (PreparedStatement started = db.prepareStatement("INSERT INTO JDDD_PANELS (NAME, STARTED) VALUES (?, ?)")) {
            // a.xml started 2 and 500 days ago, and b.xml 400 days ago; old.xml and d.xml never.
            for (Object[] row : new Object[][] {{"a.xml", now - 2 * DAY}, {"a.xml", now - 500 * DAY}, {"b.xml", now - 400 * DAY}}) {
                started.setString(1, (String) row[0]);
                started.setLong(2, (Long) row[1]);
                started.executeUpdate();
            }
        }
        try (Statement gone = db.createStatement()) {
            // A row whose URL lies under panels but has no file in the repository, with change
            // time 5000.
            gone.executeUpdate("INSERT INTO JDDD_SVN_STATISTICS (SURL, NAME, AUTHOR, MS_LAST_CHANGED) VALUES ('" + repository + "/panels/gone.xml', 'gone.xml', 'carol', 5000)");
        }
    }

    /**
     * Returns NAME, AUTHOR, MS_LAST_CHANGED, COUNTNAME, MS_LAST_STARTED and DAY_AGE. SQL NULL is
     * kept as null, whereas getInt, getLong or getDouble would give 0.
     */
    static Object[] row(String path) throws Exception {
        try (PreparedStatement ps = db.prepareStatement(
                "SELECT NAME, AUTHOR, MS_LAST_CHANGED, COUNTNAME, MS_LAST_STARTED, DAY_AGE FROM JDDD_SVN_STATISTICS WHERE SURL = ?")) {
            ps.setString(1, repository + path);
            final ResultSet rs = ps.executeQuery();
            // Fails, naming the path, when the updater wrote no row for it.
            assertTrue(rs.next(), path);
            return new Object[] {rs.getString(1), rs.getString(2), rs.getLong(3), rs.getObject(4) == null ? null : rs.getInt(4),
                rs.getObject(5) == null ? null : rs.getLong(5), rs.getObject(6) == null ? null : rs.getDouble(6)};
        }
    }

    @Test
    void theUpdaterFillsTheTableAndTheAnalysisPrintsTheOldPanels() throws Exception {
        _SVN_TBUpdater.main();

        final Object[] a = row("/panels/a.xml");
        assertEquals("a.xml", a[0]);
        assertEquals("alice", a[1]);
        // The imports ran moments before, so the commit time must be within a minute of now.
        assertTrue(Math.abs((Long) a[2] - now) < 60000, "commit time " + a[2]);
        assertEquals(2, a[3]);
        assertEquals(now - 2 * DAY, a[4]);
        // The latest start of a.xml is 2 days old, so DAY_AGE is 2.0, not 500.
        assertEquals(2.0, (Double) a[5], 0.01);
        assertEquals("bob", row("/examples/a.xml")[1]);
        // The record of the start 2 days ago holds only the name a.xml, yet examples/a.xml gets it
        // as well, so starts are matched by file name and not by URL.
        assertEquals(now - 2 * DAY, row("/examples/a.xml")[4]);
        final Object[] old = row("/panels/old.xml");
        assertEquals(1, old[3]);
        assertNull(old[4]);
        // old.xml was never started, so both its last start and its age stay NULL.
        assertNull(old[5]);
        assertEquals(400.0, (Double) row("/panels/b.xml")[5], 0.01);
        // a file no more in the repository keeps its row, its change time negated
        assertEquals(-5000L, row("/panels/gone.xml")[2]);

        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final PrintStream stdout = System.out;
        // System.out is redirected to capture the report, and the finally block restores it.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            _SVN_ElkeMain.main();
        } finally {
            System.setOut(stdout);
        }
        final List<String> printed = Arrays.stream(out.toString(StandardCharsets.UTF_8).split("\n"))
                .filter(l -> l.startsWith("'")).collect(Collectors.toList());
        // Exactly b.xml and old.xml are listed, in that order; a.xml, started 2 days ago, is not
        // among them.
        assertEquals(2, printed.size(), out.toString(StandardCharsets.UTF_8));
        assertTrue(printed.get(0).startsWith("'b.xml', 'alice', "), printed.get(0));
        assertTrue(printed.get(0).endsWith("'" + repository + "/panels/b.xml'"), printed.get(0));
        // The missing value of old.xml prints as null, and the URL comes last.
        assertEquals("'old.xml', 'alice', null, '" + repository + "/panels/old.xml'", printed.get(1));
    }
}
