/*
 * Tests how application information is gathered for each kind. The Server kind reads the manifest
 * of the first jar on a child JVM's class path. The Ide and Automatic kinds read project files
 * under user.dir, and Konsole is not valid here. The server case writes a jar holding only a
 * manifest into a temporary folder and compares the one line the child prints.
 */
package de.pellerio.mst.libs.framework.mstapp.appinf.ide;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.pellerio.mst.libs.framework.mstapp.appinf.ApplikationKind;
import de.pellerio.mst.libs.framework.mstapp.appinf.IApp;
import de.pellerio.mst.libs.framework.mstapp.ChildJvm;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AppInfoTest {
    @TempDir
    Path tmp;

    @Test
    void theServerKindReadsTheJarsManifest() throws Exception {
        final Manifest manifest = new Manifest();
        final Attributes a = manifest.getMainAttributes();
        a.put(Attributes.Name.MANIFEST_VERSION, "1.0");
        a.put(Attributes.Name.IMPLEMENTATION_TITLE, "Badger Viewer");
        a.put(Attributes.Name.IMPLEMENTATION_VERSION, "3.2.1");
        // The vendor value holds a name and then phone and email after labels; the expected line
        // shows these split into the contact's three fields.
        a.put(Attributes.Name.IMPLEMENTATION_VENDOR, "Hans Muster phone: 4711 email: hans@staff.example");
        // Only the page part of the help attribute is given; the expected line shows it appended
        // to a base address.
        a.put(new Attributes.Name("Implementation-Help"), "Software:DachsViewer");
        final Path jar = tmp.resolve("badgerviewer.jar");
        try (OutputStream out = new JarOutputStream(Files.newOutputStream(jar), manifest)) {
            out.flush();
        }
        // The jar comes first on the class path, where the Server kind is expected to read; the
        // expected name is the jar's file name without .jar.
        final ChildJvm child = ChildJvm.run(jar.toString(), Map.of(), List.of(), ServerKindMain.class);
        // Compares the printed line that starts with Badger and ignores any other output; if there
        // is no such line, the whole output is compared and shown.
        assertEquals("Badger Viewer|3.2.1|badgerviewer|Hans Muster|4711|hans@staff.example|http://docs.example/Software:DachsViewer",
                child.output.lines().filter(l -> l.startsWith("Badger")).findFirst().orElse(child.output));
    }

    /** Prints what the Server kind reads when the application's jar comes first on the class path. */
    public static final class ServerKindMain {
        public static void main(String[] args) {
            final IApp app = ApplikationKind.Server.getApplicationInformation();
            System.out.println(String.join("|", app.getTitle(), app.getVersion(), app.getName(), app.getContact().getName(),
                    app.getContact().getPhone(), app.getContact().getEmail(), app.getHelpUrl()));
        }
    }

    @Test
    void theIdeKindReadsTheProjectFilesAndAutomaticPicksItFirst() throws Exception {
        Files.writeString(tmp.resolve("project.properties"),
                "name=Viewer\ntitle=Viewer Titel\ndescription=Zeigt\nauthor.firstName=Eva\nauthor.lastName=Lang\n");
        Files.createDirectories(tmp.resolve("src"));
        // The expected version joins major, minor, release, revision and build number with dots,
        // giving 2.1.0.5.77.
        Files.writeString(tmp.resolve("src/build.Number"), "major=2\nminor=1\nrelease=0\nrevision=5\nbuild.number=77\n");
        final String userDir = System.getProperty("user.dir");
        // user.dir points at the temp folder so the Ide kind finds the project files there;
        // finally restores it so later tests are unaffected.
        System.setProperty("user.dir", tmp.toString());
        try {
            assertTrue(ApplikationKind.Ide.isValidKind());
            final IApp app = ApplikationKind.Automatic.getApplicationInformation();
            assertEquals("Viewer Titel", app.getTitle());
            assertEquals("2.1.0.5.77", app.getVersion());
            // The expected email joins the author's first and last names with a dot, before a
            // fixed domain.
            assertEquals("Eva.Lang@staff.example", app.getContact().getEmail());
        } finally {
            System.setProperty("user.dir", userDir);
        }
        // without build numbers the version falls back to zeros
        Files.delete(tmp.resolve("src/build.Number"));
        // DebugApp is given the folder directly, so this check does not depend on user.dir.
        assertEquals("0.0.0.0.0", new DebugApp(tmp.toString()).getVersion());
    }

    @Test
    void theKonsoleKindIsNotValidWithoutWebStart() {
        // Without a web start environment the kind is not valid, and asking it for information
        // throws IllegalStateException.
        assertFalse(ApplikationKind.Konsole.isValidKind());
        assertThrows(IllegalStateException.class, () -> ApplikationKind.Konsole.getApplicationInformation());
    }
}
