package dalriTia.jdddStatistic;

import org.tmatesoft.svn.core.SVNDirEntry;

/**
 * A file of the panel repository: its name, the author and time (ms) of its last commit, and its
 * full URL, which keys it in the statistics table.
 */
final class _SVNDirEntry
{
  final String name;
  final String author;
  final long msLastChanged;
  final String sURL;

  _SVNDirEntry(SVNDirEntry entry)
  {
    name = entry.getName();
    author = entry.getAuthor();
    msLastChanged = entry.getDate().getTime();
    sURL = entry.getURL().toString();
  }

  @Override
  public String toString()
  {
    return sURL;
  }
}
