// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.types;

import java.nio.charset.StandardCharsets;

/**
 * A fixed-width name. {@link #hByteArray} is null until the name is set; {@link #name} holds the
 * same text.
 */
public class NAME implements TCompoundDataObject {
    public String name = "";
    public byte[] hByteArray;
    private final int width;

    protected NAME(int width) {
        this.width = width;
    }

    protected NAME(int width, String name) {
        this(width);
        setName(name);
    }

    protected NAME(int width, NAME other) {
        this(width);
        if (other.hByteArray != null) {
            setName(other.name);
        }
    }

    public final void setName(String text) {
        String s = text == null ? "" : text;
        if (s.length() > width) {
            s = s.substring(0, width);
        }
        name = s;
        hByteArray = s.getBytes(StandardCharsets.ISO_8859_1);
    }

    public String getName() {
        return name;
    }

    @Override
    public int getSizeInBytes() {
        return width;
    }

    @Override
    public short getFormat() {
        return de.pellerio.tine.definitions.TFormat.getFormat(getClass());
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((NAME) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
