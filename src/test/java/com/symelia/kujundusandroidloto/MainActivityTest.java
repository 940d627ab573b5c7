/*
 * Checks the menu as MainActivity first shows it: the action bar is hidden, the status bar has the
 * colour R.color.taust, and the content view's root holds exactly ten buttons, each with a click
 * listener, in a fixed order of labels.
 */
package com.symelia.kujundusandroidloto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsWithTheLotteryMenu() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(activity.getColor(R.color.taust), activity.getWindow().getStatusBarColor());

        // This assumes every direct child of the layout's root is a Button; any other child fails
        // the cast, and an extra button breaks the equality of the lists.
        ViewGroup menu = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            View button = menu.getChildAt(i);
            assertTrue(button.hasOnClickListeners());
            labels.add(((Button) button).getText().toString());
        }
        // The order matters elsewhere too: LotteryPickTest's tap picks the first view whose text
        // contains the label, and it relies on "Powerball" coming before "AUPowerball".
        assertEquals(Arrays.asList("Eurojackpot", "Mega Millions", "EuroMillions", "Powerball", "Lotto 649",
                "Oz Lotto", "Lotto Max", "AUPowerball", "SuperEnalotto", "La Primitiva"), labels);
    }
}
