package se.fenvifen.gbg.stafettvarvet;

import android.content.Intent;
import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import se.fenvifen.gbg.stafettvarvet.base.StafettvarvetApp;
import se.fenvifen.gbg.stafettvarvet.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: runs the app as a user starts it, and serves the results API stand-in on this
 * machine.
 */
public final class AppRun {

    private AppRun() {}

    /**
     * Starts SplashActivity for a user who has seen the intro and returns the MainActivity it
     * opens, resumed and visible.
     */
    public static MainActivity startMain() {
        StafettvarvetApp app = (StafettvarvetApp) RuntimeEnvironment.getApplication();
        app.getApplicationComponent().configPrefs().seenIntro().set(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        return main;
    }

    /**
     * Runs the main looper until background work (downloads, posted deliveries) has had time to
     * arrive.
     */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Feeds the Firebase stand-in from the given test resource, read anew on its next use.
     */
    public static void useFirebaseData(String resource) throws Exception {
        System.setProperty("firebase.data", new File(AppRun.class.getResource(resource).toURI()).getPath());
        FirebaseDatabase.reset();
    }

    private static Process sServer;
    private static File sDataFile;

    /**
     * Has the results API stand-in (stubs/ResultsApiServer) answer from the given data, and points
     * the app at it. The server runs as its own process on this machine, started once per test JVM;
     * it reads its data file on every request, so a later call changes its answers.
     */
    public static synchronized void serveResults(String json) throws Exception {
        if (sServer == null) {
            sDataFile = File.createTempFile("results", ".json");
            sDataFile.deleteOnExit();
            sServer = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                    "-cp", System.getProperty("java.class.path"), "stubs.ResultsApiServer", "0",
                    sDataFile.getPath()).redirectErrorStream(true).start();
            Runtime.getRuntime().addShutdownHook(new Thread(sServer::destroy));
            String line = new BufferedReader(new InputStreamReader(sServer.getInputStream())).readLine();
            String port = line.substring(line.lastIndexOf(':') + 1).trim();
            System.setProperty("stafettvarvet.api.url", "http://127.0.0.1:" + port + "/ah/rest/appapi/");
        }
        Files.write(sDataFile.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }
}
