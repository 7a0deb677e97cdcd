package de.pellerio.mst.auxiliary.devl.deviceserverlib.config;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The Class CfgVersion. <br>
 */
@XmlRootElement
public class CfgVersion implements Comparable {
    /** The major version. */
    private int major = 0;

    /** The minor version. */
    private int minor = 0;

    /** The revision ID. */
    private int revision = 0;

    /**
     * Instantiates a new version containing 0.0.0.
     */
    public CfgVersion() {
    }

    /**
     * Instantiates a new version from given numbers.
     * 
     * @param major
     *            the major version
     * @param minor
     *            the minor
     * @param revision
     *            the revision
     */
    public CfgVersion(final int major, final int minor, final int revision) {
        // Values are stored as given, with no range check; negative numbers are accepted and
        // compare numerically.
        this.major = major;
        this.minor = minor;
        this.revision = revision;
    }

    /**
     * Gets the major version.
     * 
     * @return the major
     */
    @XmlElement
    public int getMajor() {
        return major;
    }

    /**
     * Sets the major version.
     * 
     * @param major
     *            the new major
     */
    public void setMajor(final int major) {
        this.major = major;
    }

    /**
     * Gets the minor version.
     * 
     * @return the minor
     */
    @XmlElement
    public int getMinor() {
        return minor;
    }

    /**
     * Sets the minor version.
     * 
     * @param minor
     *            the new minor
     */
    public void setMinor(final int minor) {
        this.minor = minor;
    }

    /**
     * Gets the revision ID.
     * 
     * @return the revision
     */
    @XmlElement
    public int getRevision() {
        return revision;
    }

    /**
     * Sets the revision ID.
     * 
     * @param revision
     *            the new revision
     */
    public void setRevision(final int revision) {
        this.revision = revision;
    }

    /**
     * Returns the version in a string like "3.4.1"
     * 
     * @return a string like "3.7.2"
     */
    @Override
    public String toString() {
        // Major 3, minor 7, revision 2 gives "3.7.2". There is no padding, so 10 prints as "10".
        return this.major + "." + this.minor + "." + this.revision;
    }

    /**
     * Check whether this instance is equal to the given version.<br>
     * Compares major, minor and revision values.
     * 
     * @param other
     *            the other
     * @return true equals
     */
    public boolean equals(final CfgVersion other) {
        return this.major == other.major && this.minor == other.minor && this.revision == other.revision;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj) {
        // A null argument fails instanceof and gives false. Subclasses are compared on the three
        // numbers only.
        if (obj instanceof CfgVersion) {
            return this.equals((CfgVersion) obj);
        } else {
            return false;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        return 31 * (31 * this.major + this.minor) + this.revision;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(final Object o) {
        // The argument must be a CfgVersion, or a ClassCastException is thrown. Versions are
        // ordered by major, then minor, then revision, so 1.10.0 is greater than 1.9.5.
        final CfgVersion v2 = (CfgVersion) o;
        int result = 0;

        if (this.major == v2.major) {
            if (this.minor == v2.minor) {
                if (this.revision == v2.revision) {
                    result = 0;
                } else {
                    // The result is always -1, 0 or +1, never a difference of fields, so extreme
                    // values cannot overflow.
                    if (this.revision < v2.revision)
                        result = -1;
                    else
                        result = +1;
                }
            } else {
                if (this.minor < v2.minor)
                    result = -1;
                else
                    result = +1;
            }
        } else {
            if (this.major < v2.major)
                result = -1;
            else
                result = +1;
        }
        return result;
    }

}
