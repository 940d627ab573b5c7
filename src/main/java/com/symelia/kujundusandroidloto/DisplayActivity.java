package com.symelia.kujundusandroidloto;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows each combination string from the intent as one row of circular number buttons, with main
 * numbers first and additional numbers in a second tint.
 */
public class DisplayActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display);

        // Change the status bar color
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The status bar color only takes effect because the window was flagged to draw system bar
        // backgrounds.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.taust));

        if (getSupportActionBar() != null) {
            // Set the action bar to display a custom view
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setCustomView(R.layout.action_bar_title);
            getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.custom_action_bar));
        }

        // Get the lotto name from the intent
        String lottoName = getIntent().getStringExtra("EXTRA_LOTTO_NAME");

        // Set the lotto name to the TextView in the action bar
        TextView titleTextView = findViewById(R.id.action_bar_title);
        // If either the view or the extra is missing, the layout's own title stays.
        if (titleTextView != null && lottoName != null) {
            titleTextView.setText(lottoName);
        }

        // Get the string array of combinations from the intent
        ArrayList<String> combinations = getIntent().getStringArrayListExtra(MainActivity.EXTRA_COMBINATIONS);

        // Get the LinearLayout
        LinearLayout combinationsLayout = findViewById(R.id.combinationsLayout);

        // Parse the string array and add it to the UI
        Pattern mainPattern = Pattern.compile("Main numbers: \\[(.*?)]");
        // The leading "], " makes this match only a list that follows a closed list. For "Main
        // numbers: [1, 2, 3], Bonus: [7]", group(1) is "Bonus" and group(2) is "7".
        Pattern additionalPattern = Pattern.compile("], (.*?): \\[(.*?)]");

        // Get the screen width
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Calculate the width of each row
        int rowWidth = (int) (displayMetrics.widthPixels * 0.9);

        // Calculate the margin to center the rows
        int marginHorizontal = (displayMetrics.widthPixels - rowWidth) / 2;

        // Set the gravity of the combinationsLayout to center
        combinationsLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        // The combinations extra must be present, because a null list throws here.
        for (String combination : combinations) {
            Matcher mainMatcher = mainPattern.matcher(combination);
            Matcher additionalMatcher = additionalPattern.matcher(combination);

            // Create a new row LinearLayout
            LinearLayout rowLayout = new LinearLayout(this);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(rowWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The horizontal margin value is reused as the top margin, so rows are spaced
            // vertically by the same amount.
            rowParams.setMargins(0, marginHorizontal, 0, 0);
            rowLayout.setLayoutParams(rowParams);
            combinationsLayout.addView(rowLayout);

            // Create a LinearLayout for numbers and center it within the row
            LinearLayout numbersLayout = new LinearLayout(this);
            numbersLayout.setOrientation(LinearLayout.HORIZONTAL);
            numbersLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            rowLayout.addView(numbersLayout);

            String[] additionalNumbers = null;
            if (additionalMatcher.find()) {
                additionalNumbers = additionalMatcher.group(2).split(", ");
            }

            // A string with no "Main numbers: [...]" part leaves its row empty, even if an
            // additional list matched.
            if (mainMatcher.find()) {
                String[] mainNumbers = mainMatcher.group(1).split(", ");

                // Calculate the total number of cells
                int totalCells = mainNumbers.length;
                if (additionalNumbers != null) {
                    totalCells += additionalNumbers.length;
                }

                // Calculate the width of each button (cell) based on the total number of cells
                int cellWidth = rowWidth / totalCells;

                // Calculate the margin around each button (cell)
                int cellMargin = cellWidth / 10;

                // Adjust the buttons' size to maintain the ratio
                int buttonWidth = cellWidth - 2 * cellMargin;

                // Create buttons for each main number
                for (String number : mainNumbers) {
                    Button button = new Button(this);
                    button.setText(number);
                    button.setTextColor(Color.WHITE);  // set text color to white
                    // Width and height are equal so the circle background stays round.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(buttonWidth, buttonWidth);
                    params.setMargins(cellMargin, cellMargin, cellMargin, cellMargin);
                    button.setLayoutParams(params);

                    // Get the drawable and set its tint
                    Drawable drawable = ContextCompat.getDrawable(this, R.drawable.circle_background).mutate();
                    DrawableCompat.setTint(drawable, ContextCompat.getColor(this, R.color.main_number_color));
                    button.setBackground(drawable);
                    numbersLayout.addView(button);
                }

                // Create buttons for each additional number
                if (additionalNumbers != null) {
                    for (String number : additionalNumbers) {
                        Button button = new Button(this);
                        button.setText(number);
                        button.setTextColor(Color.WHITE);  // set text color to white
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(buttonWidth, buttonWidth);
                        params.setMargins(cellMargin, cellMargin, cellMargin, cellMargin);
                        button.setLayoutParams(params);

                        // Get the drawable and set its tint
                        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.circle_background).mutate();
                        DrawableCompat.setTint(drawable, ContextCompat.getColor(this, R.color.additional_number_color));
                        button.setBackground(drawable);
                        numbersLayout.addView(button);
                    }
                }
            }
        }

        // Handle the back button
        Button buttonBack = findViewById(R.id.button_back);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Return to the main activity
                Intent intent = new Intent(DisplayActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
    }
}
