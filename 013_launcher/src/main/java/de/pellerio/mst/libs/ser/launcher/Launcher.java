/*
 * Command-line entry that downloads an application and its companion files into a local cache,
 * starts it, and then either closes the status window or follows the started process. main logs
 * the environment at finest level and schedules a Launcher on the Swing event thread, so the whole
 * download and start sequence in run executes there. run calls call to build the cache and pick an
 * IStartable, starts it, and may perform a reflective handshake. Finally the StayOnSuccess or
 * StayOnFailure option chooses between relaying the child's output until it exits and passing an
 * error code to MainFrm.
 */
package de.pellerio.mst.libs.ser.launcher;

import de.pellerio.mst.libs.ser.launcher.cache.CacheFactory;
import de.pellerio.mst.libs.ser.launcher.cache.IStartable;
import de.pellerio.mst.libs.ser.launcher.gui.MainFrm;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class Launcher implements Runnable, Callable<IStartable> {
    private static final Logger log = Logger.getLogger(Launcher.class.getName()); 

    private static final String CAMframeControlClassName = "de.pellerio.mst.libs.framework.mstapp.util.camInstrumentation.CAMframeControl";

    /**
     * Evaluated once when the class loads; true only if both classes can be loaded, which decides
     * whether run attempts the reflective handshake.
     */
    private static final boolean librariesAvailable = checkClasspath();
    
    /**
     * Launch arguments in order: URLs, or under UseNativeCommand a command followed by URLs.
     */
    private final List<String> hrefs;

    /**
     * The ordinal is handed to MainFrm.waitAndClose, so the declaration order gives 0 for success,
     * 1 for missing arguments and 2 for any exception.
     */
    private enum EError {
        NoError,
        ArgumentError,
        RuntimeError;
    }
    
	public static void main(final String[] args) {
	    for (final Object property : System.getProperties().keySet()) {
	        log.finest("detected system property " + property.toString() + " defined: " + System.getProperties().get(property).toString());
	    }
	    for (Object key : System.getenv().keySet()) {
            log.finest("detected system environment " + key.toString() + " defined: " + System.getenv().get(key).toString());
	    }
	    for (EOptions option : EOptions.values()) {
            log.finest("Supported option " + option.name() + " defined: " + option.isDefined());
	    }
	    SwingUtilities.invokeLater(new Launcher(args));
	}
	
	private static boolean checkClasspath() {
	    try {
	        Class.forName("de.pellerio.tine.types.TCompoundDataObject");
            Class.forName(CAMframeControlClassName);
	        return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
	}
	
    public Launcher(final String[] args) {
        this.hrefs = new LinkedList<String>();
        for(final String arg : args) {
            this.hrefs.add(arg);
        }
    }

    public Launcher(final Collection<String> hrefs) {
        this.hrefs = new LinkedList<String>(hrefs);
    }

    public void run() {
        EError detectedError = EError.NoError;
        Process process = null;
        try {
            // With no arguments nothing is started and process stays null, which is reported as an
            // argument error.
            if (this.hrefs.size() > 0) {
                final IStartable startable = call();
                process = startable.start();
                if (librariesAvailable) {
                    doDaemonHandshake();
                } else {
                  log.info(CAMframeControlClassName + 
                            " while launching " + startable.getLocalPath());
                }
                log.info("Process was requested to launch. Any more output is for debug purpose.");
            } else {
                log.warning("Invalid arguments: No launchable application defined");
                detectedError = EError.ArgumentError;
            }            
        } catch (final Exception e) {
            log.severe(e.getMessage());
            detectedError = EError.RuntimeError;
        }

        // Because && binds tighter than ||, the launcher stays after success only with
        // StayOnSuccess and after failure only with StayOnFailure.
        final boolean stay = (detectedError == EError.NoError) && EOptions.StayOnSuccess.isDefined() ||
                    (detectedError != EError.NoError) && EOptions.StayOnFailure.isDefined();
        if (stay) {
        	if (process == null) {
        		log.warning("A null process shall never be available on launcher stay option");
        	} else {
        		try {
                    Integer exitCode = null;
                    // Drains whatever output is already buffered, then keeps polling. While the
                    // process runs, each getExitCode call blocks up to one second, so output is
                    // relayed in roughly one-second steps until an exit code appears.
                    logInputStream(process.getErrorStream(), Level.SEVERE);
                    logInputStream(process.getInputStream(), Level.INFO);
                    exitCode = getExitCode(process);
                    // Wait for the end of the process
                    while (exitCode == null) {
                        logInputStream(process.getErrorStream(), Level.SEVERE);
                        logInputStream(process.getInputStream(), Level.INFO);
                        exitCode = getExitCode(process);
                    }
                    log.info("Exit code: " + exitCode);
                } catch (final IOException e) {
                    log.warning(e.getMessage());
                }
        	}
        } else {
            // When not staying, the status window receives the error ordinal, e.g. 2 after an
            // exception.
            MainFrm.getInstance().waitAndClose(detectedError.ordinal());
        }
    }

    private static void doDaemonHandshake() {
      final Class<?> cam;
      try {
        cam = Class.forName("de.pellerio.mst.libs.framework.mstapp.util.camInstrumentation.CAMframeControl");
        final Class<?> [] parameter = new Class<?>[] { boolean.class };
        // Prints every declared method to standard output before the lookup; the loop has no other
        // effect.
        for (final Method m : cam.getDeclaredMethods()) {
            System.out.println(m.toString());
            final Class<?>[] p = m.getParameterTypes();
            p.toString();
        }
        cam.getDeclaredMethod("doDaemonHandshake", parameter);
        // Looks up the public doDaemonHandshake(boolean) and invokes it with true. Any reflection
        // failure is printed and otherwise ignored, so the launch still counts as successful.
        final Method doDaemonHandshake = cam.getMethod("doDaemonHandshake", parameter);
        doDaemonHandshake.invoke(cam, true);
      } catch (final ClassNotFoundException e) {
          e.printStackTrace();
      } catch (final NoSuchMethodException e) {
          e.printStackTrace();
      } catch (final SecurityException e) {
          e.printStackTrace();
      } catch (final IllegalAccessException e) {
          e.printStackTrace();
      } catch (final IllegalArgumentException e) {
          e.printStackTrace();
      } catch (final InvocationTargetException e) {
          e.printStackTrace();
      }
    }
    
    private static Integer getExitCode(final Process process) {
        try {
            // exitValue throws IllegalThreadStateException while the process is running. In that
            // case the method waits up to 1000 ms on the Launcher class monitor and returns null,
            // so the caller polls again.
            return process.exitValue();
        } catch (final IllegalThreadStateException e) {
            synchronized (Launcher.class) {
                try {
                    Launcher.class.wait(1000);
                } catch (final InterruptedException e1) {
                    log.warning(e1.getMessage());
                    e1.printStackTrace();
                }
            }
            
            return null;
        }
    }

    private static void logInputStream(final InputStream stream, final Level level) throws IOException {
        final StringBuffer processOutput = new StringBuffer();
        if (stream != null) {
            // Reads only the bytes available without blocking and turns each byte into one char,
            // so multi-byte characters are not decoded. A null stream or no available bytes logs
            // nothing.
            while (stream.available() > 0) {
                processOutput.append((char)stream.read());
            }    
        }
        if (processOutput.length() > 0) {
            log.log(level, processOutput.toString());
        }
    }
    
    public IStartable call() throws Exception {
        CacheFactory firstItem;
        IStartable startable;
        
        int firstCacheIndex;
        // Native mode: hrefs[0] is the command and hrefs[1], if present, is the file to cache
        // whose folder becomes the working directory. With a single argument firstItem stays null
        // and the caching loop below never runs, since it starts at index 1.
        if (EOptions.UseNativeCommand.isDefined()) {
            firstCacheIndex = 1;
            if (this.hrefs.size() > 1) {
                firstItem = new CacheFactory(this.hrefs.get(1));
            } else {
                firstItem = null;
            }
           final String nativeApp = this.hrefs.get(0);
           MainFrm.getInstance().appendText("Starte der nativen Applikation '" + nativeApp + "' mit der Datei '" + firstItem + "' definiert.");
           startable = new NativeStartable(nativeApp, firstItem);
            
        } else {
            // Normal mode: hrefs[0] is the application URL, and its cache item supplies the
            // IStartable.
            firstCacheIndex = 0;
            firstItem = new CacheFactory(this.hrefs.get(0));
            startable = firstItem.getStartable();
        }
        String path;
        for (int pathIndex = firstCacheIndex; pathIndex < this.hrefs.size(); pathIndex++) {
            path = this.hrefs.get(pathIndex);
            firstItem.create(path);
        }
        return startable;
    }
};
