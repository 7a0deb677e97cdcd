package de.pellerio.mst.libs.accelerator.view;

/**
 * Singleton lookup of float sine and cosine for whole degrees 0 to 359, filled once when the class
 * is loaded.
 */
public class TrigonometricalFunction
{
    // D E F I N I T I O N S
    // ########################################################################
    // # definitions
    // ########################################################################
    private static volatile TrigonometricalFunction _trigonomical = new TrigonometricalFunction();

    public static final TrigonometricalFunction getInstance()
    {
        return _trigonomical;
    }

    // V A R I A B L E S
    // ########################################################################
    // # variables
    // ########################################################################
    private float[] _cos = null;
    private float[] _sin = null;

    // C O N S T R U C T O R
    // ########################################################################
    // # constructor
    // ########################################################################
    private TrigonometricalFunction()
    {
        _cos = new float[360];
        _sin = new float[360];

        initialize();
    }

    // M E T H O D S
    // ########################################################################
    // # operations
    // ########################################################################
    private void initialize()
    {
        for (int i = 0; i < 360; i++)
        {
            // Degrees to radians, e.g. i = 90 gives PI/2 and 1.0.
            _sin[i] = (float)Math.sin((Math.PI / 180) * i);
            // cos(i - 90) = sin(i)
            _cos[(i + 270) % 360] = _sin[i];
        }
    }

    public float sin(int x)
    {
        // No wrap-around is applied: 360 or -90 throw, so callers must reduce angles to 0..359
        // themselves.
        if (x < 0 || x > 359)
            throw new IllegalArgumentException("The argument is not in the range from 0 to 359:" + x);

        return _sin[x];
    }

    public float cos(int x)
    {
        if (x< 0 || x > 359)
            throw new IllegalArgumentException("The argument is not in the range from 0 to 359. " +
                                               "The argument was " + x);

        return _cos[x];
    }
}
