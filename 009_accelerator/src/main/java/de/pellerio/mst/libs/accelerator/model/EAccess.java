package de.pellerio.mst.libs.accelerator.model;

import de.pellerio.mst.libs.accelerator.EName;
import de.pellerio.mst.libs.accelerator.IEEnum;
import de.pellerio.mst.libs.accelerator.exception.EnumerationNotUsedException;

/**
 * Enumeration with the TINE access specifications.
 */
public enum EAccess implements IEEnum {

    /**
     * TINE read access.
     */
    READ("This will read information from the server or hardware.", (short) 1),

    /**
     * TINE write access.
     */
    WRITE("This will write information to the server or hardware.", (short) 2),

    /**
     * TINE TCP access.
     */
    TCP("This is focused on a TCP connection.", (short) 8192);

    private final String _description;
    /**
     * Each TINE value is a single bit (1, 2, 8192), so accesses can be combined with OR and tested
     * with AND.
     */
    private final short _tineAccess;

    /**
     * Generic constructor for the TINE access enumeration with the description and assigned TINE access.
     * 
     * @param description_
     *            The description to be used with the access.
     * @param tineAccess_
     *            The assigned TINE value of the access.
     */
    private EAccess(String description_, short tineAccess_) {

        // Validation
        this.validate(description_);

        // Assignment
        _description = description_;
        // A validation failure in an enum constructor fails class initialization, which makes the
        // whole enum unusable.
        _tineAccess = tineAccess_;
    }

    /**
     * Validation of the generic construction of initializing the enumeration {@link EAccess}. Therefore it is not
     * allowed to set anything to <code>null</code> or empty values. A <code>null</code> value throws an exception of
     * type {@link NullPointerException}, an empty value one of type {@link IllegalArgumentException}.
     * 
     * @param description_
     *            Description which will be included with each enumeration element and used for setting the hover text.
     */
    private void validate(String description_) {

        // Validation
        if (description_ == null) {
            throw new NullPointerException("The description is null.");
        }
        // An empty description is rejected as well as null, so every constant carries a hover
        // text.
        if (description_.isEmpty() == true) {
            throw new IllegalArgumentException("The description should be empty");
        }
    }

    public String description() {
        return _description;
    }

    public String id() {
        // Because toString is not overridden, the id is the constant name, e.g. "READ".
        return this.toString();
    }

    /**
     * Getting the name of the enumeration with the given descriptor. It throws exception of type
     * {@link EnumerationNotUsedException} unless the descriptor
     * <ul>
     * <li>{@link EName#NAME},</li>
     * <li>{@link EName#NAME_TABLE},</li>
     * <li>{@link EName#NAME_CAVITY}</li> or
     * <li>{@link EName#DESCRIPTION}</li>
     * </ul>
     * was set.
     * 
     * @param description_
     *            Type of name.
     * @return Returns the string value of the enumeration with the given descriptor. Depending on the given descriptor
     *         it will return the description or name.
     */
    @Override
    public String getName(EName description_) throws EnumerationNotUsedException {

        // A null descriptor makes the enum switch throw a NullPointerException.
        switch (description_) {
        case NAME:
        case NAME_TABLE:
        case NAME_CAVITY:
            // All three name kinds give the constant name.
            return this.toString();
        case DESCRIPTION:
            return _description;

        default:
            // Any other descriptor, e.g. PROPERTY, is rejected.
            throw new EnumerationNotUsedException("The enumeration indeed exists but is not used: "
                    + description_.toString());
        }
    }

    /**
     * Setting a name is not supported by this enumeration. It always throws an exception of type
     * {@link EnumerationNotUsedException}.
     * 
     * @param description_
     *            Type of name.
     * @param name_
     *            Name string to be exchanged.
     */
    @Override
    public void putName(EName description_, String name_) {
        // Both arguments are ignored; the method always throws.
        throw new EnumerationNotUsedException("No enumeration is used in this enumeration.");
    }

    /**
     * Checking if the TINE access is combined or not. This is mainly based on the operator AND which will tell you if
     * <code>this</code> is affected by one of the elements or contained within this one.
     * 
     * @param accesses_
     *            TINE access.
     * @return Returns <code>true</code> on the access which is found in <code>this</code>. Otherwise if this access is
     *         not a part of <code>this</code> it will return <code>false</code>.
     */
    public boolean isTineAccess(short... accesses_) {
        for (short currentAccess : accesses_) {
            // This is true only when every bit of currentAccess is set. For WRITE (2): 2 gives
            // true, 3 (READ|WRITE) gives 2&3=2, which is not 3, so false, and 0 always gives true.
            if ((_tineAccess & currentAccess) == currentAccess) {
                return true;
            }
        }

        // This is also the result for an empty argument list.
        return false;
    }

    /**
     * TINE access value.
     * 
     * @return Returns the TINE access as typed value.
     */
    public short tineAccess() {
        return _tineAccess;
    }
}
