/*
 * Discovers devices by reading, through TinePropertyIO, the list of contexts, then the servers of
 * each context, then the devices of each server, and builds a USCModel grouped by device-name
 * prefix. load splits a comma-separated filter into addresses and matches their context, server
 * and device parts against the upper-cased names with StringUtils.matches. Every remote list read
 * runs as a CallableReader on the shared executor, with a timeout. Within one call, server and
 * device lists are cached, so several filters don't read them again. Each accepted device goes
 * through publishDevice into its prefix group and the ALL group.
 */
package de.pellerio.usc.client.worker;

import de.pellerio.io.tinex.TinePropertyIO;
import de.pellerio.io.tinex.model.TAddress;
import de.pellerio.io.tinex.wrapper.TDataWrapper;
import de.pellerio.md.utils.StringUtils;
import de.pellerio.usc.client.model.USCDevice;
import de.pellerio.usc.client.model.USCGroup;
import de.pellerio.usc.client.model.USCModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.log4j.Logger;

public enum TDeviceDiscoverer {

  INSTANCE;

  private final static Logger logger = Logger.getLogger(TDeviceDiscoverer.class);
  
  private final static String GROUP_ALL = "ALL";
  private final static String GROUP_NONE = "NONE";

  private final static String DELIMETER_COMMA = ",";
  private final static char DELIMETER_POINT = '.';
  private final static char DELIMETER_UNDERLINE = '_';
  private final static char DELIMETER_LINE = '-';
  private final static char DELIMETER_SPACE = ' ';

  /**
   * Timeout for each server-list and device-list read; the context-list read uses a fixed 500 in
   * timeUnit, which is 500 ms by default.
   */
  protected long timeout = 100L;
  protected TimeUnit timeUnit = TimeUnit.MILLISECONDS;
  
  protected ExecutorService executorService;

  /**
   * Creates a cached thread pool lazily, so a call after close gets a fresh pool.
   */
  public ExecutorService getExecutorService() {
    if ( executorService == null ) executorService = Executors.newCachedThreadPool();
    return executorService;
  }
  
  public void setExecutorService(ExecutorService executorService) {
    this.executorService = executorService;
  }

  /**
   * Never returns null: read failures are logged, and the returned model holds whatever had been
   * published before the failure, possibly nothing.
   */
  public USCModel load(String filter) {

    if ( filter == null ) throw new NullPointerException("filter == null!");
    filter = filter.trim();
    if ( filter.isEmpty() ) throw new IllegalArgumentException("filter is empty!");

    if (logger.isDebugEnabled()) {
      logger.debug("Discovering device list, filter = \"" + filter + "\" ...");
    }
    
    // Расшифровка фильтра
    List<TAddress> filterAddresses = parseFilter(filter);

    if (logger.isTraceEnabled()) {
      logger.debug("Namespace filters: " + filterAddresses);
    }


    // Кэши: Контекст => Список серверов и Сервер => Список устройств
    Map<String, List<String>> srvCache = new HashMap<String, List<String>>(1);
    Map<String, List<String>> devCache = new HashMap<String, List<String>>(1);

    // Модель УПУ
    USCModel model = new USCModel();

    // Читаем список контекстов
    TAddress curAddress = new TAddress("DEFAULT", "ENS", "DEFAULT", "CONTEXTS");
    // The CONTEXTS read uses curAddress before it is switched to TAGS; after that the same object
    // serves every context's server list, with only its device part changed per context.
    TinePropertyIO ctxtReader = new TinePropertyIO(curAddress.getPropertyAddress(), TDataWrapper.ARRAY_NAME64);
    try {
      ctxtReader.connect();
      // If this read fails, control jumps to the outer catch and the whole discovery ends with an
      // empty model.
      List<String> ctxtNames = getExecutorService().submit(new CallableReader(ctxtReader)).get(500L, timeUnit);
      if (logger.isTraceEnabled()) {
        logger.trace("Contexts found: " + ctxtNames);
      }
      // Цикл чтения серверов для каждого контекста.
      curAddress.setProperty("TAGS");
      for (String ctxtName : ctxtNames) {
        // Looked up once per context; after the first matching filter fills it, later filters of
        // the same context reuse it without another read.
        List<String> srvNames = srvCache.get(ctxtName);
        for (TAddress filterAddress : filterAddresses) {
          // Таблица используется для отслеживания дублей устройств
          Map<String, TAddress> cache = new HashMap<String, TAddress>();
          // Фильтр для контекста, преобразовать пустоту в *
          String filterContext = filterAddress.getContext();
          // A missing or blank pattern becomes "*"; the same rule applies to the server and device
          // patterns below.
          if ((filterContext == null) || ((filterContext = filterContext.trim()).isEmpty())) {
            filterContext = "*";
          }

          // Both sides are upper-cased, so matching ignores case.
          if (StringUtils.matches(filterContext.toUpperCase(), ctxtName.toUpperCase())) {
            if (srvNames == null) {
              if (logger.isTraceEnabled()) {
                logger.trace("[" + ctxtName + "] Getting servers ...");
              }
              curAddress.setDevice(ctxtName);
              TinePropertyIO srvReader = new TinePropertyIO(curAddress.getPropertyAddress(), TDataWrapper.ARRAY_NAME64);
              try {
                srvReader.connect();
                srvNames = getExecutorService().submit(new CallableReader(srvReader)).get(timeout, timeUnit);
                // A null list is turned into an exception so that it is logged and replaced by an
                // empty list in the finally block.
                if (srvNames == null) {
                  throw new NullPointerException("srvNames == null!");
                }
                if (logger.isTraceEnabled()) {
                  logger.trace("[" + ctxtName + "] Server list: " + srvNames);
                }
              } catch (TimeoutException tex) {
                logger.error("[" + ctxtName + "] Get servers timed out.");
              } catch (InterruptedException ie) {
                logger.error("[" + ctxtName + "] Get servers interrupted, msg = '" + ie.getMessage() + "'.");
              } catch (ExecutionException ee) {
                logger.error("[" + ctxtName + "] Get servers failed, msg = '" + ee.getCause().getMessage() + "'.");
              } catch (Throwable th) {
                logger.error("[" + ctxtName + "] Get servers failed, msg = '" + th.getMessage() + "'.");
              } finally {
                // An empty list is cached even after a failure, so a context whose server read
                // timed out is not queried again in this call and yields no devices.
                srvCache.put(ctxtName, srvNames == null ? (srvNames = new ArrayList<String>(0)) : srvNames);
                srvReader.close();
                srvReader = null;
              }
            }

            // Reused for every server of the context; only the server part changes, and "#0" with
            // DEVICES names the device-list property of that server.
            TAddress tAddress = new TAddress(ctxtName, null, "#0", "DEVICES");
            for (String srvName : srvNames) {
              String filterServer = filterAddress.getServer();
              if ((filterServer == null) || ((filterServer = filterServer.trim()).isEmpty())) {
                filterServer = "*";
              }

              if (StringUtils.matches(filterServer.toUpperCase(), srvName.toUpperCase())) {
                tAddress.setServer(srvName);

                // Cache key for device lists, e.g. context "A" and server "B" give "A/B".
                String srvAddress = ctxtName + "/" + srvName;

                List<String> devNames = devCache.get(srvAddress);
                if (devNames == null) {
                  if (logger.isTraceEnabled()) {
                    logger.trace("[" + srvAddress + "] Getting devices ...");
                  }
                  TinePropertyIO devReader = new TinePropertyIO(tAddress.getPropertyAddress(), TDataWrapper.ARRAY_NAME64);
                  try {
                    devReader.connect();
                    devNames = getExecutorService().submit(new CallableReader(devReader)).get(timeout, timeUnit);
                    if (devNames == null) {
                      throw new NullPointerException("devNames == null!");
                    }
                    if (logger.isTraceEnabled()) {
                      logger.trace("[" + srvAddress + "] Device list: " + devNames);
                    }
                  } catch (TimeoutException tex) {
                    logger.error("[" + srvAddress + "] Get devices timed out.");
                  } catch (InterruptedException ie) {
                    logger.error("[" + srvAddress + "] Get devices interrupted, msg = '" + ie.getMessage() + "'.");
                  } catch (ExecutionException ee) {
                    logger.error("[" + srvAddress + "] Get devices failed, msg = '" + ee.getCause().getMessage() + "'.");
                  } catch (Throwable th) {
                    logger.error("[" + srvAddress + "] Get devices failed, msg = '" + th.getMessage() + "'.");
                  } finally {
                    // As with servers, a failed read caches an empty list for this server address.
                    devCache.put(srvAddress, devNames == null ? (devNames = new ArrayList<String>(0)) : devNames);
                    devReader.close();
                    devReader = null;
                  }
                }

                for (String devName : devNames) {
                  String filterDevice = filterAddress.getDevice();
                  if ((filterDevice == null) || ((filterDevice = filterDevice.trim()).isEmpty())) {
                    filterDevice = "*";
                  }

                  if (StringUtils.matches(filterDevice.toUpperCase(), devName.toUpperCase())) {
                    TAddress tmpAddress = new TAddress(ctxtName, srvName, devName);
                    // put returns the earlier address stored under the same device name. For
                    // example, device "X" found first on S1 and then on S2 logs that S2's "X"
                    // already exists under S1's address, and the second one is skipped. The map
                    // then holds the later address.
                    if ((tmpAddress = cache.put(tmpAddress.getDevice(), tmpAddress)) == null) {
                      publishDevice(model, new USCDevice(ctxtName, srvName, devName));
                    } else {
                      logger.error("Device \"" + devName + "\" from \"" + srvAddress + "\" already exists in \"" + tmpAddress.getServerAddress() + "\" - Ignored!");
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Dumps every group with its devices, so ALL and the prefix groups are both listed.
      if ( logger.isTraceEnabled() ) {
        for(USCGroup group : model.getGroups() ) {
          for(USCDevice device : group.getDevices() ) {
            logger.trace("group = \"" + group.getName() + "\", device = " + device );
          } 
        }
      }
    } catch (TimeoutException tex) {
      logger.error("Read contexts timed out.");
    } catch (InterruptedException ie) {
      logger.error("Read contexts interrupted, msg = '" + ie.getMessage() + "'.");
    } catch (ExecutionException ee) {
      // The cause's message is preferred, since it names the failure from inside CallableReader.
      String msg = ee.getMessage();
      Throwable cause = ee.getCause();
      if (cause != null) {
        msg = cause.getMessage();
      }
      logger.error("Read contexts failed, msg = '" + msg + "'.");
    } catch (Throwable th) {
      logger.error("Read contexts failed, msg = '" + th.getMessage() + "'.");
    } finally {
      // Runs in every case, so the context reader is closed even after a failure.
      ctxtReader.close();
      ctxtReader = null;
    }
    return model;
  }
  
  /**
   * Разобрать фильтр. Может содержать одно или несколько имен пространства имен, разделенных запятой.
   * 
   * @param filter
   * @return список адресов фильтра
   */
  private List<TAddress> parseFilter(String filter) {
    // Example: "A/B/C, ,D" gives the parts "/A/B/C" and "/D"; each part is trimmed, blank parts
    // are skipped and a leading "/" is added where missing.
    List<TAddress> list = new ArrayList<TAddress>(1);
    String[] addresses = filter.split(DELIMETER_COMMA);
    for (String address : addresses) {
      if (!(address = address.trim()).isEmpty()) {
        if (!address.startsWith("/")) {
          address = "/" + address;
        }
        list.add(TAddress.valueOf(address));
      }
    }
    return list;
  }

  /**
   * Posts a new device to the devicemodel.
   * 
   * @param model - the devicemodel to publish in
   * @param device - the device to publish.
   */
  private void publishDevice(USCModel model, USCDevice device) {
    // The ALL group is created on first use. A device is added to ALL only when its own group has
    // no device of that name, so a name already in a group is not added to either group again.
    String groupName = parseGroupName(device.getDeviceName());
    USCGroup group = model.getGroup(groupName);
    if (group == null) {
      model.addGroup(group = new USCGroup(groupName));
    }
    if (group.getDevice(device.getDeviceName()) == null) {
      group.addDevice(device);
      USCGroup groupALL = model.getGroup(GROUP_ALL);
      if (groupALL == null) {
        model.addGroup(groupALL = new USCGroup(GROUP_ALL));
      }
      groupALL.addDevice(device);
    }
  }

  /**
   * Parse a device name to get the name of the USCGroup it should be assigned to.
   * 
   * @param deviceName
   * @return String group name
   */
  private String parseGroupName(String deviceName) {
    // Cuts the name at the first point, and failing that at the first underscore, dash or space,
    // tried in that order. A delimiter only counts when its index is above 0. E.g. "LOWC.PUMP_1"
    // gives "LOWC", "PUMP_1-A" gives "PUMP", and ".X" or "PUMP" gives "NONE".
    if (deviceName == null) {
      throw new NullPointerException("deviceName == null!");
    }
    deviceName = deviceName.trim();
    if (deviceName.isEmpty()) {
      // A name that is blank after trimming is also rejected with a NullPointerException.
      throw new NullPointerException("deviceName is empty!");
    }
    int endIndex = deviceName.indexOf(DELIMETER_POINT);
    if (endIndex > 0) {
      return deviceName.substring(0, endIndex);
    }
    endIndex = deviceName.indexOf(DELIMETER_UNDERLINE);
    if (endIndex > 0) {
      return deviceName.substring(0, endIndex);
    }
    endIndex = deviceName.indexOf(DELIMETER_LINE);
    if (endIndex > 0) {
      return deviceName.substring(0, endIndex);
    }
    endIndex = deviceName.indexOf(DELIMETER_SPACE);
    if (endIndex > 0) {
      return deviceName.substring(0, endIndex);
    }
    return GROUP_NONE;
  }
  
  /**
   * Runs one discovery with a fixed filter, drops the model and exits the JVM.
   */
  public static void main(String[] args) {

    logger.info("starting ...");
    
    try {
      INSTANCE.load("/*/*LOWC*");
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    System.exit(0);
  }

  /**
   * shutdownNow interrupts any reads still running; resetting the field lets getExecutorService
   * build a new pool later.
   */
  public void close() {
    if ( executorService != null ) executorService.shutdownNow();
    executorService = null;
  }
  
  /**
   * Wraps one blocking TinePropertyIO read so that load can bound it with a timeout through
   * Future.get.
   */
  class CallableReader implements Callable<List<String>> {

    private TinePropertyIO reader;
    
    public CallableReader(TinePropertyIO reader) {
      this.reader = reader;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public List<String> call() throws Exception {
      Object obj = reader.read();
      // A null or non-List result is thrown as a NullPointerException; get() wraps it in an
      // ExecutionException, and load logs its message. The cast is unchecked, so the elements are
      // taken to be strings.
      if ( obj == null ) throw new NullPointerException("obj == null!");
      if ( !(obj instanceof List) ) throw new NullPointerException("unexpected type: " + obj.getClass());
      return (List<String>) obj;
    }

  }  
}
