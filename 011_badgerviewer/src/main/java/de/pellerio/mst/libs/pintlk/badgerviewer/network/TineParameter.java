/*
 * A TINE link address that reports a fixed mode of 3 and poll rate of 1000. It can be built from
 * parts, a copy or a slash-separated path. The derive methods return a new parameter with one part
 * replaced. getFullPath throws AssertionError when the path is shorter than 10 characters or any
 * part is empty.
 */
package de.pellerio.mst.libs.pintlk.badgerviewer.network;

import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;

/**
 * Klasse error and change handling und als Adressirung in der Wand.<br>
 * WICHTIG: Nicht veraendern, wenn in einer Collection verwendet!
 * Es sind keine Defaultwerte vorgesehen!
 *
 */
public class TineParameter extends TLinkAddress implements ITineParameter
{

  private final static String NullDevice = "none";
  private static final long serialVersionUID = 164538052434205766L;

  /**
   * Konstruktor
   */
  public TineParameter()
  {
    super("","","","");
  }

  /**
   * Konstruktor
   *
   * @param context
   * @param server
   * @param device
   * @param property
   */
  public TineParameter(final String context,final String server,
      final String device,final String property)
  {
    super(context,server,device,property);
  }

  public TineParameter(final String context,final String server,
      final String device)
  {
    this(context,server,device,"");
  }

  public TineParameter(final String context,final String server)
  {
    this(context,server,"","");
  }

  /**
   * Parses a path with a leading slash, e.g. /CTX/SRV/DEV/PROP splits to five items with an empty
   * first one, setting context CTX, server SRV, device DEV and property PROP. A single item
   * without a slash becomes the context. Null leaves all parts empty.
   */
  public TineParameter(final String hidden)
  {
    super("","","","");
    if(hidden != null)
    {
      final String[] values = hidden.split("/");
      if(values.length>4)
      {
        setProperty(values[4]);
      }
      if(values.length>3)
      {
        setDevice(values[3]);
      }
      if(values.length>2)
      {
        setServer(values[2]);
      }
      if(values.length>1)
      {
        setContext(values[1]);
      }
      if(values.length==1)
      {
        setContext(values[0]);
      }
    }
  }

  /**
   * kopierkonstruktor
   *
   * @param address the object to copy
   */
  public TineParameter(final TineParameter address)
  {
    super(address);
  }

  /**
   * castkonstruktor
   *
   * @param address the object to copy
   */
  public TineParameter(final TLinkAddress address)
  {
    super(address);
  }

  @Override
  public String getFullPath()
  {
    final String ret = super.getFullPath();
    // This throws directly rather than via assert, so it applies even with assertions disabled.
    // Any path under 10 characters is rejected before the part check.
    if(ret.length()<10)
    {
      throw new AssertionError("Path seems to be to short");
    }
    if("".equals(getContext()) || "".equals(getServer())
        || "".equals(getDevice()) || "".equals(getProperty()))
    {
      throw new AssertionError("One of the tine path items is empty. " + ret);
    }
    return ret;
  }

  @Override
  public int getMode()
  {
    return 3;
  }

  @Override
  public int getPollrate()
  {
    return 1000;
  }


  /**
   * Builds a new parameter via the copy constructor and changes only that one, so this instance
   * can stay unmodified while held in a collection.
   */
  public TineParameter deriveProperty(final String newProperty)
  {
    final TineParameter newAdress = new TineParameter(this);
    newAdress.setProperty(newProperty);
    return newAdress;
  }

  public TineParameter deriveDevice(final String newDevice)
  {
    final TineParameter newAdress = new TineParameter(this);
    newAdress.setDevice(newDevice);
    return newAdress;
  }

  public TineParameter deriveServer(final String newServer)
  {
    final TineParameter newAdress = new TineParameter(this);
    newAdress.setServer(newServer);
    return newAdress;
  }

  /**
   * @return true, wenn das Device NullDevice ist
   */
  public boolean isDeviceNone()
  {
    // True only when the device part equals the literal none.
    return NullDevice.equals(getDevice());
  }

  @Override
  public boolean isProperAddress()
  {
    final String device = getDevice();
    // Adds to the inherited check that the device part is non-null and non-empty.
    return super.isProperAddress() && (device!=null && !device.isEmpty());
  }
}
