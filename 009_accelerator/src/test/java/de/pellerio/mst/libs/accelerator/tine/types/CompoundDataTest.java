/*
 * Round-trips the compound data types SHORT, INTEGER and FLOAT through their byte arrays, then
 * checks how Converter turns arrays of them into primitive arrays. Each round trip takes the same
 * two steps: setByteArray loads the bytes, and then toStruct decodes them into the public value
 * field that the test reads.
 */
package de.pellerio.mst.libs.accelerator.tine.types;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class CompoundDataTest {

    @Test
    void valuesComeBackFromTheirBytes() {
        // The instance starts empty, and sval only holds the value after setByteArray followed by
        // toStruct.
        final SHORT s = new SHORT();
        s.setByteArray(new SHORT((short) -1234).toByteArray());
        s.toStruct();
        assertEquals(-1234, s.sval);

        final INTEGER i = new INTEGER();
        // The low byte comes first: 1 is written as 01 00 00 00.
        assertArrayEquals(new byte[] {1, 0, 0, 0}, new INTEGER(1).toByteArray());
        // 70000 lies outside the short range, so the round trip needs all four bytes.
        i.setByteArray(new INTEGER(70000).toByteArray());
        i.toStruct();
        assertEquals(70000, i.ival);

        final FLOAT f = new FLOAT();
        final byte[] bytes = new FLOAT(2.5f).toByteArray();
        // little-endian on the wire: 2.5f is 0x40200000
        assertArrayEquals(new byte[] {0, 0, 0x20, 0x40}, bytes);
        f.setByteArray(bytes);
        f.toStruct();
        assertEquals(2.5f, f.fval);
    }

    @Test
    void arraysConvertByTheirElementType() {
        assertArrayEquals(new double[] {1, -2}, Converter.convertDouble(new SHORT[] {new SHORT((short) 1), new SHORT((short) -2)}));
        // 1.9f becomes 1 and 2.2f becomes 2, which shows the conversion truncates toward zero
        // rather than rounding.
        assertArrayEquals(new int[] {1, 2}, Converter.convertInt(new FLOAT[] {new FLOAT(1.9f), new FLOAT(2.2f)}));
        assertArrayEquals(new short[] {7}, Converter.convertShort(new INTEGER[] {new INTEGER(7)}));
        // An empty array is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> Converter.convertFloat(new SHORT[0]));
        // An array declared as the abstract base type is rejected too, even though its only
        // element is a FLOAT.
        assertThrows(IllegalArgumentException.class, () -> Converter.convertFloat(new ACompoundDataObject[] {new FLOAT(1)}));
    }
}
