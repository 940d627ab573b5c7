/*
 * Serves as the screen where the user picks a lottery; each pick starts a background task that
 * downloads a list of combination strings over HTTPS and parses the JSON with Gson into a
 * CombinationsResponse. Back on the main thread, the task either puts the list and a display name
 * into an Intent for DisplayActivity and hands it to the shared AdHandler, or shows a toast when
 * nothing usable came back. The ten task classes are identical except for the endpoint path and
 * the name they attach. onCreate must run before any task finishes, since every result step
 * dereferences adHandler.
 */
package com.symelia.kujundusandroidloto;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

    public class MainActivity extends AppCompatActivity {
        /**
         * Intent extra key for the combination list; any reader of the list must use this same
         * constant, while the display name travels under the separate literal key
         * "EXTRA_LOTTO_NAME".
         */
        public static final String EXTRA_COMBINATIONS = "com.example.kujundusandroidloto.COMBINATIONS";
        private final String TAG = "MainActivity";
        private InterstitialAd mInterstitialAd;
        /**
         * Set once in onCreate and shared by every task's onPostExecute, which passes it the
         * finished Intent together with this activity.
         */
        private AdHandler adHandler;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);

            // Built here, ahead of the click handlers, because each task's result step calls
            // showAd on this instance and would throw if it were still null.
            adHandler = new AdHandler(this);
            adHandler.initializeAds();  // Initialize the Google Mobile Ads SDK

            // getSupportActionBar returns null when the theme supplies no action bar, so the check
            // keeps onCreate from throwing in that case.
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
            // setStatusBarColor only takes effect when the window draws its own system bar
            // backgrounds, so this flag is added before the color is set.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.taust));
        }

        /**
         * Has the public void shape with one View argument that an android:onClick attribute
         * requires; the view is ignored. A new task is built on every tap because an AsyncTask
         * instance can execute only once, and repeated taps queue separate downloads.
         */
        public void loadEurojackpot(View view) {
            new LoadEurojackpotTask().execute();
        }

        public void loadMegaMillions(View view) {
            new LoadMegaMillionsTask().execute();
        }

        /**
         * The capitalised name must match the onClick attribute exactly, since the handler is
         * looked up by its method name at click time.
         */
        public void LoadEuroMillions(View view) {
            new LoadEuroMillionsTask().execute();
        }

        public void loadPowerball(View view) {
            new LoadPowerballTask().execute();
        }

        public void loadLotto649(View view) {
            new LoadLotto649Task().execute();
        }

        public void loadOzLotto(View view) {
            new LoadOzLottoTask().execute();
        }

        public void loadLottoMax(View view) {
            new LoadLottoMaxTask().execute();
        }

        /**
         * Capitalised like LoadEuroMillions, so any onClick attribute pointing here must use this
         * exact spelling.
         */
        public void LoadAuPowerball(View view) {
            new LoadAuPowerballTask().execute();
        }

        public void loadSuperEnalotto(View view) {
            new LoadSuperEnalottoTask().execute();
        }

        /**
         * Same spelling rule as the other capitalised handlers; renaming it means renaming the
         * attribute that refers to it.
         */
        public void LoadLaPrimitiva(View view) {
            new LoadLaPrimitivaTask().execute();
        }

        /**
         * doInBackground runs on a worker thread, because network access on the main thread throws
         * NetworkOnMainThreadException; onPostExecute runs back on the main thread, where toasts
         * and activity launches are allowed.
         */
        private class LoadEurojackpotTask extends AsyncTask<Void, Void, List<String>> {
            @Override
            protected List<String> doInBackground(Void... voids) {
                try {
                    URL url = new URL("https://predictions-server.example:8000/eurojackpot/combinations");
                    // An https URL yields an HttpsURLConnection, so the cast holds; no request is
                    // sent until getInputStream is called.
                    HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
                    try {
                        // getInputStream throws an IOException for an HTTP error status such as
                        // 404 or 500, and the outer catch turns that into an empty list.
                        InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                        // No charset is given, so the platform default decodes the bytes; on
                        // Android that default is UTF-8.
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
                        Gson gson = new Gson();
                        // Gson maps the JSON body onto CombinationsResponse; an empty body yields
                        // null, and the call on the next line then throws a NullPointerException
                        // that the outer catch also absorbs.
                        CombinationsResponse response = gson.fromJson(bufferedReader, CombinationsResponse.class);
                        return response.getCombinations();
                    } finally {
                        // Runs after the return value has been computed and also when reading or
                        // parsing throws, so every path past openConnection releases the
                        // connection.
                        urlConnection.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return new ArrayList<>();
                }
            }

            @Override
            protected void onPostExecute(List<String> combinations) {
                // Null, which getCombinations itself may return, and empty are both treated as
                // failures. For example, a body parsed into three strings gives a three-entry
                // extra labelled Eurojackpot, while a 404 gives an empty list and the toast.
                if (combinations != null && !combinations.isEmpty()) {
                    Intent intent = new Intent(MainActivity.this, DisplayActivity.class);
                    // putStringArrayListExtra requires an ArrayList, so the result is copied into
                    // one, whatever List type the parse produced.
                    intent.putStringArrayListExtra(EXTRA_COMBINATIONS, new ArrayList<>(combinations));
                    // Besides the endpoint path, this label is the only value that differs between
                    // tasks; each one passes its own name under this same key.
                    intent.putExtra("EXTRA_LOTTO_NAME", "Eurojackpot");
                    adHandler.showAd(intent, MainActivity.this);  // Show ad before navigating
                } else {
                    Toast.makeText(MainActivity.this, "Failed to load combinations. Please try again.", Toast.LENGTH_LONG).show();
                }
            }
        }

        /**
         * Same flow as LoadEurojackpotTask, reading the megamillions endpoint and labelling the
         * result Mega Millions; a change to error handling or to the extras has to be repeated in
         * all ten tasks.
         */
        private class LoadMegaMillionsTask extends AsyncTask<Void, Void, List<String>> {
            @Override
            protected List<String> doInBackground(Void... voids) {
                try {
                    URL url = new URL("https://predictions-server.example:8000/megamillions/combinations");
                    HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
                    try {
                        InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
                        Gson gson = new Gson();
                        CombinationsResponse response = gson.fromJson(bufferedReader, CombinationsResponse.class);
                        return response.getCombinations();
                    } finally {
                        urlConnection.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return new ArrayList<>();
                }
            }

            @Override
            protected void onPostExecute(List<String> combinations) {
                if (combinations != null && !combinations.isEmpty()) {
                    Intent intent = new Intent(MainActivity.this, DisplayActivity.class);
                    intent.putStringArrayListExtra(EXTRA_COMBINATIONS, new ArrayList<>(combinations));
                    intent.putExtra("EXTRA_LOTTO_NAME", "Mega Millions");
                    adHandler.showAd(intent, MainActivity.this);  // Show ad before navigating
                } else {
                    Toast.makeText(MainActivity.this, "Failed to load combinations. Please try again.", Toast.LENGTH_LONG).show();
                }
            }
        }

        /**
         * Same flow, reading the euromillions endpoint and labelling the result EuroMillions; an
         * empty or failed response ends in the shared toast.
         */
        private class LoadEuroMillionsTask extends AsyncTask<Void, Void, List<String>> {
            @Override
            protected List<String> doInBackground(Void... voids) {
                try {
                    URL url = new URL("https://predictions-server.example:8000/euromillions/combinations");
                    HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
                    try {
                        InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
                        Gson gson = new Gson();
                        CombinationsResponse response = gson.fromJson(bufferedReader, CombinationsResponse.class);
                        return response.getCombinations();
                    } finally {
                        urlConnection.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return new ArrayList<>();
                }
            }

            @Override
            protected void onPostExecute(List<String> combinations) {
                if (combinations != null && !combinations.isEmpty()) {
                    Intent intent = new Intent(MainActivity.this, DisplayActivity.class);
                    intent.putStringArrayListExtra(EXTRA_COMBINATIONS, new ArrayList<>(combinations));
                    intent.putExtra("EXTRA_LOTTO_NAME", "EuroMillions");
                    adHandler.showAd(intent, MainActivity.this);  // Show ad before navigating
                } else {
                    Toast.makeText(MainActivity.this, "Failed to load combinations. Please try again.", Toast.LENGTH_LONG).show();
                }
            }
        }

        /**
         * Same flow, reading the powerball endpoint and labelling the result Powerball; keep it in
         * step with the nine sibling tasks.
         */
        private class LoadPowerballTask extends AsyncTask<Void, Void, List<String>> {
            @Override
            protected List<String> doInBackground(Void... voids) {
                try {
                    URL url = new URL("https://predictions-server.example:8000/powerball/combinations");
                    HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
                    try {
                        InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
                        Gson gson = new Gson();
                        CombinationsResponse response = gson.fromJson(bufferedReader, CombinationsResponse.class);
                        return response.getCombinations();
                    } finally {
                        urlConnection.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return new ArrayList<>();
                }
            }

            @Override
            protected void onPostExecute(List<String> combinations) {
                if (combinations != null && !combinations.isEmpty()) {
                    Intent intent = new Intent(MainActivity.this, DisplayActivity.class);
                    intent.putStringArrayListExtra(EXTRA_COMBINATIONS, new ArrayList<>(combinations));
                    intent.putExtra("EXTRA_LOTTO_NAME", "Powerball");
                    adHandler.showAd(intent, MainActivity.this);  // Show ad before navigating
                } else {
                    Toast.makeText(MainActivity.this, "Failed to load combinations. Please try again.", Toast.LENGTH_LONG).show();
                }
            }
        }

        /**
         * Same flow, reading the lotto649 endpoint and labelling the result Lotto 649, with the
         * same empty-list fallback on any exception.
         */
        private class LoadLotto649Task extends AsyncTask<Void, Void, List<String>> {
            @Override
            protected List<String> doInBackground(Void... voids) {
                try {
                    URL url = new URL("https://predictions-server.example:8000/lotto649/combinations");
                    HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
                    try {
                        InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
                        Gson gson = new Gson();
                        CombinationsResponse response = gson.fromJson(bufferedReader, CombinationsResponse.class);
                        return response.getCombinations();
                    } finally {
                        urlConnection.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return new ArrayList<>();
                }
            }

            @Override
            protected void onPostExecute(List<String> combinations) {
                if (combinations != null && !combinations.isEmpty()) {
                    Intent intent = new Intent(MainActivity.this, DisplayActivity.class);
                    intent.putStringArrayListExtra(EXTRA_COMBINATIONS, new ArrayList<>(combinations));
                    intent.putExtra("EXTRA_LOTTO_NAME", "Lotto 649");
                    adHandler.showAd(intent, MainActivity.this);  // Show ad before navigating
                } else {
                    Toast.makeText(MainActivity.this, "Failed to load combinations. Please try again.", Toast.LENGTH_LONG).show();
                }
            }
        }

        /**
         * Same flow, reading the ozlotto endpoint and labelling the result Oz Lotto.
         */
        private class LoadOzLottoTask extends AsyncTask<Void, Void, List<String>> {
            @Override
            protected List<String> doInBackground(Void... voids) {
                try {
                    URL url = new URL("https://predictions-server.example:8000/ozlotto/combinations");
                    HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
                    try {
                        InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
                        Gson gson = new Gson();
                        CombinationsResponse response = gson.fromJson(bufferedReader, CombinationsResponse.class);
                        return response.getCombinations();
                    } finally {
                        urlConnection.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return new ArrayList<>();
                }
            }

            @Override
            protected void onPostExecute(List<String> combinations) {
                if (combinations != null && !combinations.isEmpty()) {
                    Intent intent = new Intent(MainActivity.this, DisplayActivity.class);
                    intent.putStringArrayListExtra(EXTRA_COMBINATIONS, new ArrayList<>(combinations));
                    intent.putExtra("EXTRA_LOTTO_NAME", "Oz Lotto");
                    adHandler.showAd(intent, MainActivity.this);  // Show ad before navigating
                } else {
                    Toast.makeText(MainActivity.this, "Failed to load combinations. Please try again.", Toast.LENGTH_LONG).show();
                }
            }
        }

        /**
         * Same flow, reading the lottomax endpoint and labelling the result Lotto Max.
         */
        private class LoadLottoMaxTask extends AsyncTask<Void, Void, List<String>> {
            @Override
            protected List<String> doInBackground(Void... voids) {
                try {
                    URL url = new URL("https://predictions-server.example:8000/lottomax/combinations");
                    HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
                    try {
                        InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
                        Gson gson = new Gson();
                        CombinationsResponse response = gson.fromJson(bufferedReader, CombinationsResponse.class);
                        return response.getCombinations();
                    } finally {
                        urlConnection.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return new ArrayList<>();
                }
            }

            @Override
            protected void onPostExecute(List<String> combinations) {
                if (combinations != null && !combinations.isEmpty()) {
                    Intent intent = new Intent(MainActivity.this, DisplayActivity.class);
                    intent.putStringArrayListExtra(EXTRA_COMBINATIONS, new ArrayList<>(combinations));
                    intent.putExtra("EXTRA_LOTTO_NAME", "Lotto Max");
                    adHandler.showAd(intent, MainActivity.this);  // Show ad before navigating
                } else {
                    Toast.makeText(MainActivity.this, "Failed to load combinations. Please try again.", Toast.LENGTH_LONG).show();
                }
            }
        }

        /**
         * Same flow, reading the aupowerball endpoint; the label is passed as AUPowerball, spelled
         * exactly as it stands here.
         */
        private class LoadAuPowerballTask extends AsyncTask<Void, Void, List<String>> {
            @Override
            protected List<String> doInBackground(Void... voids) {
                try {
                    URL url = new URL("https://predictions-server.example:8000/aupowerball/combinations");
                    HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
                    try {
                        InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
                        Gson gson = new Gson();
                        CombinationsResponse response = gson.fromJson(bufferedReader, CombinationsResponse.class);
                        return response.getCombinations();
                    } finally {
                        urlConnection.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return new ArrayList<>();
                }
            }

            @Override
            protected void onPostExecute(List<String> combinations) {
                if (combinations != null && !combinations.isEmpty()) {
                    Intent intent = new Intent(MainActivity.this, DisplayActivity.class);
                    intent.putStringArrayListExtra(EXTRA_COMBINATIONS, new ArrayList<>(combinations));
                    // Whatever reads EXTRA_LOTTO_NAME receives this exact string, with no space,
                    // unlike the Powerball task's label.
                    intent.putExtra("EXTRA_LOTTO_NAME", "AUPowerball");
                    adHandler.showAd(intent, MainActivity.this);  // Show ad before navigating
                } else {
                    Toast.makeText(MainActivity.this, "Failed to load combinations. Please try again.", Toast.LENGTH_LONG).show();
                }
            }
        }

        /**
         * Same flow, reading the superenalotto endpoint and labelling the result SuperEnalotto.
         */
        private class LoadSuperEnalottoTask extends AsyncTask<Void, Void, List<String>> {
            @Override
            protected List<String> doInBackground(Void... voids) {
                try {
                    URL url = new URL("https://predictions-server.example:8000/superenalotto/combinations");
                    HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
                    try {
                        InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
                        Gson gson = new Gson();
                        CombinationsResponse response = gson.fromJson(bufferedReader, CombinationsResponse.class);
                        return response.getCombinations();
                    } finally {
                        urlConnection.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return new ArrayList<>();
                }
            }

            @Override
            protected void onPostExecute(List<String> combinations) {
                if (combinations != null && !combinations.isEmpty()) {
                    Intent intent = new Intent(MainActivity.this, DisplayActivity.class);
                    intent.putStringArrayListExtra(EXTRA_COMBINATIONS, new ArrayList<>(combinations));
                    intent.putExtra("EXTRA_LOTTO_NAME", "SuperEnalotto");
                    adHandler.showAd(intent, MainActivity.this);  // Show ad before navigating
                } else {
                    Toast.makeText(MainActivity.this, "Failed to load combinations. Please try again.", Toast.LENGTH_LONG).show();
                }
            }
        }

        /**
         * Same flow, reading the laprimitiva endpoint and labelling the result La Primitiva; it is
         * the last of the ten identical download-and-launch tasks.
         */
        private class LoadLaPrimitivaTask extends AsyncTask<Void, Void, List<String>> {
            @Override
            protected List<String> doInBackground(Void... voids) {
                try {
                    URL url = new URL("https://predictions-server.example:8000/laprimitiva/combinations");
                    HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
                    try {
                        InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
                        Gson gson = new Gson();
                        CombinationsResponse response = gson.fromJson(bufferedReader, CombinationsResponse.class);
                        return response.getCombinations();
                    } finally {
                        urlConnection.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return new ArrayList<>();
                }
            }

            @Override
            protected void onPostExecute(List<String> combinations) {
                if (combinations != null && !combinations.isEmpty()) {
                    Intent intent = new Intent(MainActivity.this, DisplayActivity.class);
                    intent.putStringArrayListExtra(EXTRA_COMBINATIONS, new ArrayList<>(combinations));
                    intent.putExtra("EXTRA_LOTTO_NAME", "La Primitiva");
                    adHandler.showAd(intent, MainActivity.this);  // Show ad before navigating
                } else {
                    // Shows the same message for a network error, a parse error and an empty
                    // result, because each of these reaches this branch as an empty or null list.
                    Toast.makeText(MainActivity.this, "Failed to load combinations. Please try again.", Toast.LENGTH_LONG).show();
                }
            }
        }

    }
