package de.pellerio.mst.libs.accelerator;

import de.pellerio.mst.libs.accelerator.view.RFDialog;

/**
 * Version implementation with version, name and release date of an application.<br>
 */
public final class Version implements RFDialog.IVersion {

	/**
	 * Application version.
	 */
	private final String _applicationVersion;
	/**
	 * Application name.
	 */
	private final String _applicationName;
	/**
	 * Application release date.
	 */
	private final String _applicationReleaseDate;

	/**
	 * Create a new Application information.
	 * 
	 * @param applicationName_ Application name
	 * @param applicationVersion_ Application version
	 */
	public Version(final String applicationName_, final String applicationVersion_) {
		validate(applicationName_, applicationVersion_, null);

		// Fixed release date; toString leaves it out.
		_applicationReleaseDate = "1.1.1970";
		_applicationName = applicationName_;
		_applicationVersion = applicationVersion_;
	}

	/**
	 * Create a new Application information.
	 * 
	 * @param applicationName_ Application name
	 * @param applicationVersion_ Application version
	 * @param applicationReleaseDate_ Release date in format "dd.mm.yyyy"
	 */
	public Version(final String applicationName_, final String applicationVersion_, final String applicationReleaseDate_) {
		// Throws before any field is assigned, so no partly built object escapes.
		validate(applicationName_, applicationVersion_, applicationReleaseDate_);

		_applicationReleaseDate = applicationReleaseDate_;
		_applicationName = applicationName_;
		_applicationVersion = applicationVersion_;
	}

	/**
	 * Returns the name of the application.
	 * 
	 * @return The application name.
	 */
	@Override
	public String getApplicationName() {
		return _applicationName;
	}

	/**
	 * Returns the version of the application.
	 * 
	 * @return The application version.
	 */
	@Override
	public String getApplicationVersion() {
		return _applicationVersion;
	}

	/**
	 * Returns the release date of the application.
	 * 
	 * @return The date of the last release.
	 */
	@Override
	public String getApplicationReleaseDate() {
		return _applicationReleaseDate;
	}

	/**
	 * Returns the application information in the format "Name - Version Version vom ReleaseDate",
	 * without the release date if none was given.
	 * 
	 * @return The application information.
	 */
	@Override
	public String toString() {
		// Also true when that same date is passed explicitly to the three-argument constructor.
		if (_applicationReleaseDate.equals("1.1.1970"))
			return _applicationName + " - Version " + _applicationVersion;
		return _applicationName + " - Version " + _applicationVersion + " vom " + _applicationReleaseDate;
	}

	/**
	 * Check the input on null pointer, an empty string and regex
	 */
	private void validate(final String applicationName_, final String applicationVersion_, final String applicationReleaseDate_) {

		// Null checks come first so isEmpty below cannot throw.
		if (applicationName_ == null)
			throw new NullPointerException("Application name is null");

		if (applicationVersion_ == null)
			throw new NullPointerException("Application version is null");

		if (applicationName_.isEmpty())
			throw new IllegalArgumentException("Application name is empty");

		if (applicationVersion_.isEmpty())
			throw new IllegalArgumentException("Application version is empty");

		if (applicationReleaseDate_ != null) {
			// One or two digits, any single character, one or two digits, any single character,
			// then four digits; the dots are unescaped, so any separator matches.
			final String pattern = "\\d?\\d.\\d?\\d.\\d\\d\\d\\d";

			if (!applicationReleaseDate_.matches(pattern))
				throw new IllegalArgumentException("Application release date doesn't match a date: " + applicationReleaseDate_ + ", must be of: " + pattern);
		}
	}

}
