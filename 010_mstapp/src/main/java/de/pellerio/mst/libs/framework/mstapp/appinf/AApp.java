package de.pellerio.mst.libs.framework.mstapp.appinf;

/**
 * This abstract class provides some default implementation to the <code>IApp</code> interface.
 * 
 */
public abstract class AApp implements IApp {

  @Override
  public String getHelpBase() {

    return "http://docs.example/";
  }

  @Override
  public String getHelpUrl() {
    final String help = getHelp();
    if (help == null) {
      return getHelpBase();
    }

    // A help value containing "://" is used unchanged. Any other value is appended to the help
    // base, e.g. "app/index.html" becomes getHelpBase() + "app/index.html".
    return isCompleteAddress(help) ? help : getHelpBase() + help;
  }

  /**
   * Checks if is complete address.
   * 
   * @param sURL
   *          the URL
   * @return true, if is complete address
   */
  private boolean isCompleteAddress(final String sURL) {
    return (sURL == null) ? false : sURL.contains("://");
  }

  @Override
  public String getFileTimestamp() {

    return "";
  }

  @Override
  public String getReleaseReason() {
    return "";
  }

  @Override
  public String getReleaseTimestamp() {

    return "";
  }

  @Override
  public boolean isInformationValid() {

    // getContact() must not return null. The result is false whenever the contact has no name.
    return getContact().getName() != null;
  }

}
