/*
 * Walks a Subversion repository depth-first and yields every file below a root path as a
 * _SVNDirEntry. _SVNDirEntries opens the repository session once and hands out SVNDirIterator
 * walks. Each iterator lists its own directory when it is created, nests a child iterator for each
 * subdirectory and keeps one entry of look-ahead. Closing the _SVNDirEntries ends the session
 * shared by all its walks.
 */
package dalriTia.jdddStatistic;

import editor.StartParameters;

import java.io.Closeable;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.tmatesoft.svn.core.SVNDirEntry;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNNodeKind;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.internal.io.dav.DAVRepositoryFactory;
import org.tmatesoft.svn.core.io.SVNRepository;
import org.tmatesoft.svn.core.io.SVNRepositoryFactory;

class _SVNDirEntries implements Closeable, Iterable<_SVNDirEntry>
{
  private static final class SVNDirIterator implements Iterator<_SVNDirEntry>
  {
    private final SVNRepository repository;
    private final String rootPath;

    private final Iterator<SVNDirEntry> nextSibling;
    private volatile Iterator<_SVNDirEntry> nextChild = null;
    /**
     * Look-ahead entry; null means the walk is finished, which is all hasNext checks.
     */
    private volatile _SVNDirEntry nextEntry = null;

    public SVNDirIterator(SVNRepository repository, String rootPath)
    {
      // rootPath must be set before createSiblingIterator runs, because its error message prints
      // it.
      this.rootPath = rootPath;
      this.repository = repository;
      nextSibling = createSiblingIterator(repository, rootPath);
      updateNexts();
    }


    @Override
    public boolean hasNext()
    {
      return !(nextEntry == null);
    }

    @Override
    public _SVNDirEntry next()
    {
      if (hasNext() == false) {
        throw new NoSuchElementException();
      }
      _SVNDirEntry curEntry = nextEntry;
      updateNexts();
      return curEntry;
    }

    @Override
    public void remove()
    {
      // Always throws; the walk never changes the repository.
      throw new IllegalStateException("Can not modify the svn in this way.");
    }

    @Override
    public String toString()
    {
      return rootPath;
    }

    private Iterator<SVNDirEntry> createSiblingIterator(SVNRepository repository, String rootPath)
    {
      try {
        return getDir(rootPath, repository).iterator();
      }
      catch (SVNException ex) {
        System.err.println(getClass().getSimpleName() + ".iterator() can not iterate over svn repository " + this.rootPath +
                           " svn error: " + ex.toString());
        // An unreadable directory yields no entries, and the walk goes on with the parent's
        // remaining siblings.
        return Collections.<SVNDirEntry>emptyList().iterator();
      }
    }

    // depth-first walk: files are returned, directories are descended into
    private void updateNexts()
    {
      nextEntry = null;
      // The current subdirectory is drained first; only when it is exhausted does the loop take
      // the next sibling. Node kinds other than FILE and DIR are skipped.
      if ((nextChild != null) && nextChild.hasNext()) {
        nextEntry = nextChild.next();
      }
      else {
        nextChild = null;
        while (nextSibling.hasNext()) {
          SVNDirEntry next = nextSibling.next();
          if (next.getKind() == SVNNodeKind.FILE) {
            nextEntry = new _SVNDirEntry(next);
            break;
          } else if (next.getKind() == SVNNodeKind.DIR) {
            nextChild = new SVNDirIterator(repository, rootPath + "/" + next.getName());
            // The child already looked ahead in its constructor; if that directory holds no files,
            // this recursive call finds it exhausted and moves on to the next sibling, so empty
            // directories yield nothing. Root "" and directory "a" give the child path "/a".
            updateNexts();
            break;
          }
        }
      }
    } //updateNexts

  } // class SVNDirIterator


  private static final Collection<SVNDirEntry> getDir(String path, SVNRepository repos) throws SVNException {
    // Revision -1 asks SVNKit for the latest revision.
    return repos.getDir(path, -1, null, (Collection) null);
  }


  private final SVNRepository repository;
  public final String rootPath;

  public _SVNDirEntries(String rootPath, String repositoryPath)
  {
    // A null repositoryPath falls back to the repository from StartParameters; a null rootPath
    // becomes "".
    repository = createSVNRepository(
        (repositoryPath == null ? StartParameters.getInstance().getSvnRepository() : repositoryPath));
    this.rootPath = (rootPath == null ? "" : rootPath);
  }


  @Override
  public void close()
  {
    // Errors while closing the session are ignored.
    try { repository.closeSession(); } catch (Exception ex) { /*nothing*/ }
  }

  @Override
  public Iterator<_SVNDirEntry> iterator()
  {
    return new SVNDirIterator(repository, rootPath);
  }


  static final SVNRepository createSVNRepository(String repositoryPath)
  {
    // Registers the DAV (http/https) protocol with SVNKit before any URL is turned into a
    // repository.
    DAVRepositoryFactory.setup();

    SVNRepository repository = null;
    try {
      repository = SVNRepositoryFactory.create(SVNURL.parseURIEncoded(repositoryPath));
      // Contacting the server here makes a wrong or unreachable URL fail at once; the method then
      // closes the session and returns null.
      repository.getRepositoryRoot(true);
      return repository;
    }
    catch (SVNException svne) {
      System.err.println("SVNException in _SVNDirEntries.createSVNRepository: " + svne);
      System.out.println("Repos = " + repositoryPath);
      if (repository != null) {
        repository.closeSession();
      }
      return null;
    }
  }
}
