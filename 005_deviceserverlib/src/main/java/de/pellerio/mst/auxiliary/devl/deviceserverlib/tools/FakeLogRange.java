package de.pellerio.mst.auxiliary.devl.deviceserverlib.tools;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;

/**
 * Generates range arrays without any logarithmic operations
 */
public class FakeLogRange
{
    // Double range methods

    /**
     * Generates list of BigDecimal numbers in given range (incl. upper bound)
     */
    public static ArrayList<BigDecimal> getBigDecimalRange(int minExponent, int maxExponent)
    {
        ArrayList<BigDecimal> result = null;
        // Rounding to one significant digit turns inexact products such as 2.0 * Math.pow(10, -1)
        // back into clean decimals like 0.2, so no long binary fractions reach the list.
        MathContext mathContext = new MathContext(1);

        double startValue = 0;

        // An empty or inverted exponent range yields an empty list, never null.
        if (minExponent >= maxExponent)
        {
            return (new ArrayList<BigDecimal>());
        }

        result = new ArrayList<BigDecimal>((maxExponent - minExponent) * 3 - 1);

        // Mantissa 1, 2, 5 per decade

        // Exp = min .. <max
        for (int i = minExponent; i < maxExponent; i++)
        {
            // Calculate 10^i
            startValue = Math.pow(10.0, i);

            // Each decade adds 1, 2 and 5 times 10^i, so there are 3 values per decade plus the
            // closing power; min -1, max 1 gives 0.1, 0.2, 0.5, 1, 2, 5, 10.
            result.add(new BigDecimal(1.0 * startValue, mathContext));
            result.add(new BigDecimal(2.0 * startValue, mathContext));
            result.add(new BigDecimal(5.0 * startValue, mathContext));
        }

        // Add upper end
        result.add(new BigDecimal(Math.pow(10.0, maxExponent), mathContext));

        return (result);
    }

    /**
     * Generates array of double numbers in given range (incl. upper bound)
     */
    public static double[] getDoubleArray(int minExponent, int maxExponent)
    {
        ArrayList<BigDecimal> bigDecimalRange = null;
        double[] result = null;

        if (minExponent >= maxExponent)
        {
            return (new double[] { });
        }

        // Values pass through the rounded BigDecimal list, so each entry is the double nearest its
        // one-digit decimal rather than a raw product of Math.pow results.
        bigDecimalRange = getBigDecimalRange(minExponent, maxExponent);
        result = new double[bigDecimalRange.size()];

        for (int i = 0; i < bigDecimalRange.size(); i++)
        {
            result[i] = bigDecimalRange.get(i).doubleValue();
        }

        return (result);
    }

    /**
     * Generates list of Double numbers in given range (incl. upper bound)
     */
    public static ArrayList<Double> getDoubleRange(int minExponent, int maxExponent)
    {
        ArrayList<BigDecimal> bigDecimalRange = null;
        ArrayList<Double> result = null;

        if (minExponent >= maxExponent)
        {
            return (new ArrayList<Double>());
        }

        bigDecimalRange = getBigDecimalRange(minExponent, maxExponent);
        result = new ArrayList<Double>(bigDecimalRange.size());

        for (int i = 0; i < bigDecimalRange.size(); i++)
        {
            result.add(bigDecimalRange.get(i).doubleValue());
        }

        return (result);
    }


    // Signed integer range methods (numbers limited to >= 0)

    /**
     * Generates list of Integer numbers in given range (incl. upper bound)
     */
    public static ArrayList<Integer> getIntRange(int minExponent, int maxExponent)
    {
        ArrayList<Integer> result = null;

        int startValue = 0;

        if (minExponent >= maxExponent)
        {
            return (new ArrayList<Integer>());
        }

        // Negative exponents are refused because 10^i below 1 is not an integer; rounding 10^-1
        // gives 0, which would produce repeated zeros.
        if (minExponent < 0)
        {
            return (new ArrayList<Integer>());
        }

        result = new ArrayList<Integer>((maxExponent - minExponent) * 3 - 1);

        // Mantissa 1, 2, 5 per decade

        // Exp = min .. <max
        for (int i = minExponent; i < maxExponent; i++)
        {
            // Calculate 10^i
            startValue = (int) Math.round(Math.pow(10.0, i));
            // Results stay within int only while maxExponent is at most 9; from 2 * 10^9 onwards
            // the values overflow.
            result.add(startValue);
            result.add(startValue * 2);
            result.add(startValue * 5);
        }

        // Add upper end
        result.add((int) Math.round(Math.pow(10.0, maxExponent)));

        return (result);
    }

    /**
     * Generates array of int numbers in given range (incl. upper bound)
     */
    public static int[] getIntArray(int minExponent, int maxExponent)
    {
        int[] result = null;

        if (minExponent >= maxExponent)
        {
            return (new int[] { });
        }

        if (minExponent < 0)
        {
            return (new int[] { });
        }

        // Three values per decade plus the upper end
        result = new int[(maxExponent - minExponent) * 3 + 1];

        int startValue = 0;
        // arrayIndex advances three per decade and ends on the last slot, which holds the upper
        // end; min 0, max 2 fills 1, 2, 5, 10, 20, 50, 100.
        int arrayIndex = 0;

        // Exp = min .. <max
        for (int i = minExponent; i < maxExponent; i++)
        {
            // Calculate 10^i
            startValue = (int) Math.round(Math.pow(10.0, i));
            result[arrayIndex] = startValue;
            arrayIndex++;
            result[arrayIndex] = startValue * 2;
            arrayIndex++;
            result[arrayIndex] = startValue * 5;
            arrayIndex++;
        }

        // Add upper end
        result[arrayIndex] = (int) Math.round(Math.pow(10.0, maxExponent));

        return (result);
    }
}
