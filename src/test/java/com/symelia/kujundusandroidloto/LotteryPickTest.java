/*
 * Taps MainActivity's lottery buttons from end to end. tap finds a button by its label and clicks
 * it, idleUntil alternates sleeping with draining the main looper until a condition holds, and
 * startServer launches PredictionsServer.java as a child JVM and waits until port 8000 accepts
 * connections. The main test reuses one menu for all ten games and checks each results intent's
 * name and its five combinations against a pattern built from GAMES. The other two tests check the
 * failure toast when no server runs, and that AdHandler.showAd starts the results intent by
 * itself.
 */
package com.symelia.kujundusandroidloto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Taps on the menu, the fetch from predictions-server.example (the hosts file and trust store in
 * surefire's argLine point it at the stand-in in stubs/) and the hand-over through AdHandler.
 */
@RunWith(RobolectricTestRunner.class)
public class LotteryPickTest {
    /** Each button's label, which is also its display name, with its game's main count and additional list. */
    private static final String[][] GAMES = {
            {"Eurojackpot", "5", "Euro numbers"}, {"Mega Millions", "5", "Mega Ball"},
            {"EuroMillions", "5", "Lucky Stars"}, {"Powerball", "5", "Powerball"}, {"Lotto 649", "6", ""},
            {"Oz Lotto", "7", ""}, {"Lotto Max", "7", ""}, {"AUPowerball", "7", "Powerball"},
            {"SuperEnalotto", "6", "SuperStar"}, {"La Primitiva", "6", "Reintegro"}};

    private static MainActivity tap(String label) {
        return tap(Robolectric.buildActivity(MainActivity.class).setup().get(), label);
    }

    private static MainActivity tap(MainActivity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the label, ignoring case, so
        // "Powerball" finds both "Powerball" and "AUPowerball". get(0) takes the first match in
        // tree order, which is correct only because Powerball comes first in the menu; a label
        // that matches nothing throws IndexOutOfBoundsException.
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        ((Button) found.get(0)).performClick();
        return activity;
    }

    /** Lets the fetch run on its worker thread while the main looper takes what it posts. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Each pass sleeps so the worker thread can progress, then idles the main looper so that
        // what it posted runs on the test thread. The test fails once 30 seconds pass without done
        // becoming true.
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Process startServer() throws Exception {
        // Runs the file in source-file mode with the JDK that runs the tests. The keystore path
        // must already exist, because the server loads it first and exits on failure.
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/predictions-server/PredictionsServer.java", "target/predictions-server.p12").inheritIO().start();
        long deadline = System.currentTimeMillis() + 60_000;
        while (true) {
            // The connection is opened only to learn that the port accepts, then closed at once. A
            // refusal is rethrown if the process has died or 60 seconds have passed, and otherwise
            // retried every 200 ms.
            try (Socket ignored = new Socket(InetAddress.getLoopbackAddress(), 8000)) {
                return server;
            } catch (IOException e) {
                if (!server.isAlive() || System.currentTimeMillis() > deadline) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
    }

    /** All ten on one menu, as a user who comes back to it: its one ad shows at the first tap only. */
    @Test
    public void eachLotteryOpensItsResultsWithTheServersCombinations() throws Exception {
        Process server = startServer();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            for (String[] game : GAMES) {
                ShadowActivity menu = shadowOf(tap(activity, game[0]));
                // peek only looks at the queue, and the next line takes the intent off it, so the
                // following game's wait cannot be satisfied by this game's intent.
                idleUntil(() -> menu.peekNextStartedActivity() != null);
                Intent results = menu.getNextStartedActivity();
                assertEquals(DisplayActivity.class.getName(), results.getComponent().getClassName());
                assertEquals(game[0], results.getStringExtra("EXTRA_LOTTO_NAME"));
                // For Eurojackpot this gives "Main numbers: \[\d+(, \d+){4}]" followed by ", Euro
                // numbers: \[\d+(, \d+)*]"; for Lotto 649 the additional part is empty. matches
                // needs the whole string, so an unexpected extra part fails the assertion.
                String pattern = "Main numbers: \\[\\d+(, \\d+){" + (Integer.parseInt(game[1]) - 1) + "}]"
                        + (game[2].isEmpty() ? "" : ", " + game[2] + ": \\[\\d+(, \\d+)*]");
                List<String> combinations = results.getStringArrayListExtra(MainActivity.EXTRA_COMBINATIONS);
                // PredictionsServer always sends five combinations per request.
                assertEquals(5, combinations.size());
                for (String combination : combinations) {
                    assertTrue(game[0] + ": " + combination, combination.matches(pattern));
                }
            }
        } finally {
            // waitFor holds until the process has exited and released port 8000, so a later test
            // such as the no-server one cannot reach a server that is still closing down.
            server.destroy();
            server.waitFor();
        }
    }

    @Test
    public void withNoServerAToastShowsAndTheMenuStays() throws Exception {
        // This test starts no server, so the fetch has to fail; the test expects the toast text
        // and no started activity.
        ShadowActivity menu = shadowOf(tap("Eurojackpot"));
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Failed to load combinations. Please try again.", ShadowToast.getTextOfLatestToast());
        assertNull(menu.peekNextStartedActivity());
    }

    @Test
    public void showAdBeforeTheAdHasLoadedOpensTheResultsAtOnce() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent results = new Intent(activity, DisplayActivity.class);
        // No looper idle runs between construction and showAd, so no load answer posted to the
        // main looper can have arrived; the assertion therefore needs the results intent to be
        // started synchronously.
        new AdHandler(activity).showAd(results, activity);
        assertEquals(DisplayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
