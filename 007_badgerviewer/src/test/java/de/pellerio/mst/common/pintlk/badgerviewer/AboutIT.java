package de.pellerio.mst.common.pintlk.badgerviewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.pellerio.mst.libs.framework.mstapp.HelpMgr;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/** The program jar in target, first on the class path of a JVM of its own, as java -jar puts it. */
class AboutIT {
    /** Prints the text of Hilfe > "Über ...". */
    public static final class AboutMain {
        public static void main(String[] args) {
            System.out.println(new HelpMgr().getAboutText());
        }
    }

    @Test
    void theAboutTextComesFromTheJarsManifest() throws Exception {
        final Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                "target/007_badgerviewer.jar" + File.pathSeparator + "target/test-classes", AboutMain.class.getName())
                .redirectErrorStream(true).start();
        final String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, p.waitFor(), out);
        assertTrue(out.contains("DACHS Viewer\nVersion: 1.0-SNAPSHOT\nZeigt die Zugangsbuchungen der Tueren von LINAC2, "
                + "DESY2 und PETRA\nKontakt: John Doe john.doe@mail.example 0000"), out);
    }
}
