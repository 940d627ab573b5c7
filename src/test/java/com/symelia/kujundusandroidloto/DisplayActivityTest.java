/*
 * Opens DisplayActivity with the extras that MainActivity is expected to send, then checks the
 * view tree: the title, one row per combination, each number's text and the colour its background
 * actually draws. open builds the intent and brings the activity up, numbers walks from
 * combinationsLayout to a row and then to that row's inner layout of buttons, and drawnColour
 * rasterises a background so its tint can be read as a pixel. All three tests rely on that
 * nesting, in which each row's child 0 is the layout holding the number buttons.
 */
package com.symelia.kujundusandroidloto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The results screen as MainActivity's intent starts it. Native graphics, to read the tints drawn. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class DisplayActivityTest {
    /**
     * The combinations go under MainActivity.EXTRA_COMBINATIONS and the name under the literal key
     * "EXTRA_LOTTO_NAME", and the title assertion depends on that key, so renaming it on either
     * side breaks these tests.
     */
    private static DisplayActivity open(String... combinations) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisplayActivity.class)
                .putStringArrayListExtra(MainActivity.EXTRA_COMBINATIONS, new ArrayList<>(Arrays.asList(combinations)))
                .putExtra("EXTRA_LOTTO_NAME", "Eurojackpot");
        // setup runs create, start, postCreate, resume and visible, so the rows exist before get
        // returns the activity.
        return Robolectric.buildActivity(DisplayActivity.class, intent).setup().get();
    }

    /** The number buttons of one row: the row holds a layout that holds the buttons. */
    private static List<Button> numbers(DisplayActivity activity, int row) {
        LinearLayout rows = activity.findViewById(R.id.combinationsLayout);
        // Both casts assume each row is a LinearLayout whose first child is the LinearLayout of
        // buttons; a different child order throws ClassCastException or collects the wrong views.
        LinearLayout numbersLayout = (LinearLayout) ((LinearLayout) rows.getChildAt(row)).getChildAt(0);
        List<Button> buttons = new ArrayList<>();
        for (int i = 0; i < numbersLayout.getChildCount(); i++) {
            buttons.add((Button) numbersLayout.getChildAt(i));
        }
        return buttons;
    }

    /**
     * Draws the drawable over the whole of a 10 by 10 ARGB bitmap and samples the centre pixel, so
     * the result is the colour actually painted rather than any tint setting that could be read
     * back.
     */
    private static int drawnColour(Drawable background) {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        background.setBounds(0, 0, 10, 10);
        background.draw(new Canvas(bitmap));
        return bitmap.getPixel(5, 5);
    }

    @Test
    public void showsTheNameAndARowOfTintedNumbersPerCombination() {
        // The first combination should give five buttons in text order: 3, 17 and 22 in the main
        // colour, then 4 and 9 in the additional colour. The second has no additional part, so its
        // row holds just 1 and 2.
        DisplayActivity activity = open("Main numbers: [3, 17, 22], Euro numbers: [4, 9]", "Main numbers: [1, 2]");
        assertEquals("Eurojackpot", ((TextView) activity.findViewById(R.id.action_bar_title)).getText().toString());
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.combinationsLayout)).getChildCount());

        int main = activity.getColor(R.color.main_number_color);
        int additional = activity.getColor(R.color.additional_number_color);
        String[] texts = {"3", "17", "22", "4", "9"};
        int[] colours = {main, main, main, additional, additional};
        List<Button> first = numbers(activity, 0);
        assertEquals(texts.length, first.size());
        for (int i = 0; i < texts.length; i++) {
            assertEquals(texts[i], first.get(i).getText().toString());
            // Colours are compared as hex strings so that a failure prints readable ARGB values
            // instead of signed decimal ints.
            assertEquals(Integer.toHexString(colours[i]), Integer.toHexString(drawnColour(first.get(i).getBackground())));
        }
        List<Button> second = numbers(activity, 1);
        assertEquals(2, second.size());
        assertEquals("1", second.get(0).getText().toString());
        assertEquals("2", second.get(1).getText().toString());
        // Only the second row's last button is checked for colour, which shows that a row with no
        // additional part still tints its main numbers.
        assertEquals(Integer.toHexString(main), Integer.toHexString(drawnColour(second.get(1).getBackground())));
        // The tints stay on the buttons: the shared circle, loaded again, is still plain white.
        Drawable circle = ContextCompat.getDrawable(activity, R.drawable.circle_background);
        assertEquals(Integer.toHexString(Color.WHITE), Integer.toHexString(drawnColour(circle)));
    }

    @Test
    public void aCombinationWithoutMainNumbersLeavesItsRowEmpty() {
        // A combination with no "Main numbers" part still gets a row at index 0, but that row has
        // zero buttons, so its Euro numbers 4 and 9 are not shown either; the next row with [5]
        // gets its one button regardless.
        DisplayActivity activity = open("Euro numbers: [4, 9]", "Main numbers: [5]");
        assertEquals(0, numbers(activity, 0).size());
        assertEquals(1, numbers(activity, 1).size());
    }

    @Test
    public void backButtonStartsMainActivity() {
        DisplayActivity activity = open("Main numbers: [1]");
        activity.findViewById(R.id.button_back).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so a click that starts
        // nothing makes started null and fails on getComponent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }
}
