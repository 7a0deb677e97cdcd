package de.pellerio.mst.libs.framework.mstapp.appinf;

import de.pellerio.mst.libs.framework.mstapp.logging.Logger;

import java.util.Properties;

/**
 * The Contact Information.
 * 
 */
public final class ContactInformation implements IContactInformation {

  /** The name. */
  private final String name;

  /** The phone. */
  private final String phone;

  /** The email. */
  private final String email;

  /**
   * Instantiates a new contact information based on properties. The key of the properties is the following:
   * <ul>
   * <li>author.firstName=[FirstName]</li>
   * <li>author.lastName=[LastName]</li>
   * <li>author.phone=[Phone]</li>
   * <li>author.email=[EMail]</li>
   * </ul>
   * 
   * @param properties
   *          the properties.
   */
  public ContactInformation(final Properties properties) {
    final String firstName = properties.getProperty("author.firstName", null);
    final String lastName = properties.getProperty("author.lastName", null);
    String emailDefault;
    // Both name parts are required. If either is missing, the name and the default email are null.
    if ((firstName == null) || (lastName == null)) {
      name = null;
      emailDefault = null;
    } else {
      name = firstName + " " + lastName;
      // E.g. "First" and "Last" give the name "First Last" and the default email "First.Last" plus
      // the staff domain.
      emailDefault = firstName + "." + lastName;
    }

    phone = properties.getProperty("author.phone", null);
    final String propertyEmail = properties.getProperty("author.email", null);
    if (propertyEmail == null) {
      if (emailDefault == null) {
        email = null;
      } else {
        email = emailDefault + "@staff.example";
      }
    } else {
      email = propertyEmail;
    }
  }

  /**
   * Instantiates a new contact information based on a vendor string.
   * 
   * @param vendor
   *          the vendor
   */
  public ContactInformation(final String vendor) {
    Logger.SWApp.debug("Vendor: " + vendor);

    final String phoneTag = "phone:";
    final String emailTag = "email:";
    // An empty tag is found at index 0, so the name is the text from the start up to the word
    // before the first colon.
    name = getTagValue(vendor, "");
    phone = getTagValue(vendor, phoneTag);
    email = getTagValue(vendor, emailTag);
  }

  /**
   * Gets the tag value for the vendor string.
   * 
   * @param vendor
   *          the vendor containing the value
   * @param tag
   *          the tag preceding the value
   * 
   * @return the tag value
   */
  private static String getTagValue(final String vendor, final String tag) {
    // The tag is matched case-insensitively. A null vendor throws a NullPointerException.
    final int tagStart = vendor.toLowerCase().indexOf(tag.toLowerCase());
    int tagEnd;
    if (tagStart < 0) {
      return null;
    }
    tagEnd = vendor.indexOf(':', (tagStart + (tag.length())));
    if (tagEnd < 0) {
      return vendor.substring(tagStart + (tag.length())).trim();
    }
    // The value runs up to the next colon. Its last word is the next tag's label and is cut off.
    // E.g. "Doe phone: 123 email: x@y" gives the name "Doe", the phone "123" and the email "x@y".
    final String tempValue = vendor.substring(tagStart + (tag.length()), tagEnd - 1);
    tagEnd = tempValue.lastIndexOf(" ");
    if (tagEnd < 0) {
      return tempValue.trim();
    }

    return tempValue.substring(0, tagEnd).trim();
  }

  @Override
  public String getEmail() {
    return email;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String getPhone() {
    return phone;
  }

}
