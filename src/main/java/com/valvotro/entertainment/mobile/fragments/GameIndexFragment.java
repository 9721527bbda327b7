/*
 * Shows a games index listing three weekly games, types 0 (sliding), 1 (memory) and 2 (hula), each
 * with seven days. On view creation each game either uses the JSON cached in its SharedPreferences
 * file or requests fresh data through PuzzleLoader, which reports back through onDataResult or
 * showDataError. The apply*Data methods store the JSON, preload images when the content changed,
 * fill the per-game row and schedule lists, and set a ready flag; buildAdapter runs only once all
 * three flags are set. A static ProgressDialog is shown by fetches and storeData and hidden by
 * results and image callbacks. Memory data also drives tile cover downloads tracked in the "tiles"
 * preferences.
 */
package com.valvotro.entertainment.mobile.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvotro.entertainment.mobile.MainActivity;
import com.valvotro.entertainment.mobile.R;
import com.valvotro.entertainment.mobile.adapter.GameIndexAdapter;
import com.valvotro.entertainment.mobile.model.GameDay;
import com.valvotro.entertainment.mobile.model.GameResponse;
import com.valvotro.entertainment.mobile.model.TileInfo;
import com.valvotro.entertainment.mobile.network.requests.PuzzleLoader;
import com.valvotro.entertainment.mobile.utils.AppConfig;
import com.valvotro.entertainment.mobile.utils.AppUtils;
import com.valvotro.entertainment.mobile.utils.CoverDownloadTask;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Game type integers 0, 1 and 2 select the sliding, memory and hula preference files in every
 * method below; each file keeps "data" (the game JSON), "tutorial" and "day1" to "day7" progress
 * values.
 */
public class GameIndexFragment extends Fragment {

    /**
     * Bound by ButterKnife in initViews and hidden at startup, because loading is shown through
     * the ProgressDialog instead.
     */
    @BindView(R.id.layout_loading)
    View layout_loading;
    @BindView(R.id.game_index_recycler)
    RecyclerView game_index_recycler;

    /**
     * One map per day row, parsed from the stored JSON by AppUtils.parseHashMapList; cleared and
     * refilled by each apply*Data call and passed to the adapter as the same list objects.
     */
    private ArrayList<HashMap<String, String>> slidingData,memoryData, hulaData;
    /**
     * The "schedule" value of each row in row order, as "yyyy-MM-dd" strings; buildAdapter reads
     * only the first seven.
     */
    private ArrayList<String> slidingSchedule , memorySchedule , hulaSchedule;

    GameIndexAdapter adapter;

    private Tracker tracker;


    /**
     * One flag per image queued by storeData, inserted as false at the image's index and set to
     * true by the image listener; when no flag is false the dialog is hidden.
     */
    private ArrayList<Boolean> slidingLoaded =new ArrayList<>();
    private ArrayList<Boolean> memoryLoaded =new ArrayList<>();
    private ArrayList<Boolean> hulaLoaded =new ArrayList<>();


    /**
     * All three are assigned from ImageLoader.getInstance(), which returns the library's single
     * shared instance, so they refer to the same loader.
     */
    private ImageLoader slidingImageLoader,memoryImageLoader,hulaImageLoader;
    private DisplayImageOptions displayOptions;

    /**
     * Static so the static hideProgress can reach it; every GameIndexFragment shares it, so a
     * dialog shown by one request is dismissed by whichever callback hides it first.
     */
    static ProgressDialog progressDialog;

    /**
     * Each is set to 0 when all of that game's image flags are true.
     */
    private long slidingLoadStart ,memoryLoadStart ,hulaLoadStart;
    /**
     * The listener marks the flag at this counter and then increments it, so flags are set in the
     * order callbacks arrive, not by which image finished.
     */
    private int slidingIndex = 0 ,memoryIndex = 0,hulaIndex =0;
    /**
     * Set when a game's data has at least seven rows; the last of the three apply*Data calls to
     * set its flag triggers buildAdapter.
     */
    private boolean slidingDataReady, memoryDataReady, hulaDataReady;


    /**
     * Inflates the layout and hands it to initViews, which starts all loading; the view is
     * returned before any data arrives, and the adapter is attached later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_index, container, false);
        initViews(view);
        return view;
    }

    /**
     * initial views in fragment
     *
     * @param view {@link View}
     */
    private void initViews(View view) {
        // Binding must happen before layout_loading and game_index_recycler are used below, or
        // they would still be null.
        ButterKnife.bind(this, view);
        // Casts to MainActivity for its title, navigation and fragment-replacement methods;
        // requireActivity throws if the fragment is not attached.
        MainActivity activity = (MainActivity) requireActivity();
        activity.setScreenTitle("GAMES");
        // On phone layouts the activity's navigation is set up and its leaderboard button swaps
        // the container to a LeaderboardFragment, recording "leaderboard" as
        // MainActivity.currentPage first.
        if (!AppUtils.isTabletLayout(activity)) {
            activity.setupNavigation();
            activity.btn_leaderboard.setOnClickListener(view1 -> {
                MainActivity.currentPage = "leaderboard";
                activity.replaceFragment(new LeaderboardFragment(), activity.getContainerId(), "");
            });
        }

        layout_loading.setVisibility(View.GONE);
        // Fresh lists on each view creation, so rows from a previous view are not kept; the image
        // flag lists are field initialisers and are not recreated here.
        slidingData = new ArrayList<>();
        memoryData = new ArrayList<>();
        hulaData = new ArrayList<>();
        slidingSchedule = new ArrayList<>();
        memorySchedule = new ArrayList<>();
        hulaSchedule = new ArrayList<>();
        slidingImageLoader = ImageLoader.getInstance();
        slidingImageLoader.init(ImageLoaderConfiguration.createDefault(activity));
        memoryImageLoader = ImageLoader.getInstance();
        memoryImageLoader.init(ImageLoaderConfiguration.createDefault(activity));
        hulaImageLoader = ImageLoader.getInstance();
        hulaImageLoader.init(ImageLoaderConfiguration.createDefault(activity));
        // One options object is shared by all three loaders; IN_SAMPLE_POWER_OF_2 decodes images
        // at a power-of-two subsample, ARGB_8888 keeps full colour, and the Handler made here ties
        // listener callbacks to the thread running initViews.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.D(false);
        builder.z(0);
        builder.v(true);
        builder.w(true);
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        builder.bitmapConfig(Bitmap.Config.ARGB_8888);
        builder.handler(new Handler());
        displayOptions = builder.build();
        // Clears static state before loading, so a resetDayProgress call from initViews uses day
        // index 0.
        AppConfig.currentDayIndex = 0;
        AppConfig.pendingCover = "";

        // The tracker is configured through AppUtils.setupTracker and later passed to the adapter.
        GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(activity);
        tracker = googleAnalytics.newTracker("UA-00000000-0");
        tracker.I0("Games");
        AppUtils.setupTracker(tracker);

        // initialize the recyclerview
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        game_index_recycler.setLayoutManager(layoutManager);

        // One Calendar snapshot is shared by the three loaders, so all staleness checks use the
        // same moment.
        Calendar calendar = Calendar.getInstance();
        // Sliding, memory and hula are loaded in that order; each may call apply*Data at once from
        // cache or start a fetch.
        loadSlidingData(calendar);
        loadMemoryData(calendar);
        loadHulaData(calendar);

        SharedPreferences sharedPreferences = activity.getSharedPreferences("user_informations", Activity.MODE_PRIVATE);
        SharedPreferences sharedPreferences2 = activity.getSharedPreferences("last_user", Activity.MODE_PRIVATE);
        // Resets all three games' day progress when the stored user id differs from the last
        // recorded one or user_informations has no entries; resetDayProgress writes the current id
        // into last_user, so the check does not fire again until the user changes.
        if (!sharedPreferences2.getString("user_id", "").equals(sharedPreferences.getString("user_id", "")) || sharedPreferences.getAll().size() <= 0){
            resetDayProgress(0);
            resetDayProgress(1);
            resetDayProgress(2);
        }

        // Issued after the cached data is handled, each given this fragment so the result can be
        // passed back to onDataResult or showDataError.
        PuzzleLoader.requestSlidingPuzzle(this);
        PuzzleLoader.requestMemoryGame(this);
        PuzzleLoader.requestHulaWho(this);
    }

    /**
     * Uses the cached hula JSON when it exists and is not stale; otherwise fetchPuzzle requests
     * it, or falls back to the cache when offline.
     */
    private void loadHulaData(Calendar calendar){

        if (isStoredDataEmpty(2)){
            fetchPuzzle(2);
        }else if (isStoredDataStale(calendar, 2)){
            fetchPuzzle(2);
        }else {
            String json = getGamePrefs(2).getString("data", "");
            applyHulaData(json);
        }
    }

    /**
     * Same choice as loadHulaData, except that stale memory data first has its progress and data
     * files wiped.
     */
    private void loadMemoryData(Calendar calendar){

        if (isStoredDataEmpty(1)){
            fetchPuzzle(1);
        }else if (isStoredDataStale(calendar, 1)){

            // The same two files are reached through both the context and the activity, so both
            // memory_game and memory_game_offline are cleared, dropping the stored JSON and day
            // values before the fetch.
            SharedPreferences preferences = requireContext().getSharedPreferences("memory_game", Activity.MODE_PRIVATE);
            SharedPreferences preferences2 = requireActivity().getSharedPreferences("memory_game_offline", Activity.MODE_PRIVATE);
            SharedPreferences preferences3 = requireContext().getSharedPreferences("memory_game_offline", Activity.MODE_PRIVATE);
            SharedPreferences preferences4 = requireContext().getSharedPreferences("memory_game", Activity.MODE_PRIVATE);

            preferences.edit().clear().apply();
            preferences2.edit().clear().apply();
            preferences3.edit().clear().apply();
            preferences4.edit().clear().apply();

            // With "data" now cleared, the offline branch of fetchPuzzle finds an empty file and
            // applies nothing, and onDataResult will see a changed list and reset progress.
            fetchPuzzle(1);
        }else {
            String json = getGamePrefs(1).getString("data", "");
            applyMemoryData(json);
        }

    }

    /**
     * Same choice as loadHulaData for the sliding game.
     */
    private void loadSlidingData(Calendar calendar){

        if (isStoredDataEmpty(0)){
            fetchPuzzle(0);
        }else if (isStoredDataStale(calendar, 0)){
            fetchPuzzle(0);
        }else {
            String json = getGamePrefs(0).getString("data", "");
            applySlidingData(json);
        }
    }

    /**
     * True when "data" is missing or stored as an empty string, as getString returns its default
     * when the key is absent.
     */
    private boolean isStoredDataEmpty(int types){
        String data = getGamePrefs(types).getString("data", "");
        return data.equals("");
    }

    /**
     * Judges staleness from the first stored day's date against the given calendar; only called
     * after isStoredDataEmpty returned false, so the JSON exists, though get(0) throws if its day
     * list is empty.
     */
    private boolean isStoredDataStale(Calendar calendar, int types){

        List<GameDay> gameDayList = getStoredGameData(types).getData().getDays();

        String termonday = AppUtils.parseDate(gameDayList.get(0).getDate(), "yyyy-MM-dd").toString();

        if (!termonday.isEmpty()){
            termonday = ((GameDay)getStoredGameData(types).getData().getDays().get(0)).getDate();

            Date date = AppUtils.parseDate(termonday, "yyyy-MM-dd");
            // Example: if AppUtils.daysBetween returns 7, the data is stale and is fetched again;
            // if it returns 6, the cache is kept.
            long days = AppUtils.daysBetween(date, calendar.getTime());

            // stored data is stale once more than six days have passed since its first day
            if (days > 6){
                return true;
            }else {
                return false;
            }

        }else {
            return true;
        }

    }

    /**
     * Maps 0, 1 and 2 to the sliding, memory and hula files and returns null for any other value;
     * every caller in this class passes only 0 to 2.
     */
    private SharedPreferences getGamePrefs(int types){

        if (types == 0)
            return requireContext().getSharedPreferences("sliding_puzzle", Activity.MODE_PRIVATE);
        else if(types == 1)
            return requireContext().getSharedPreferences("memory_game", Activity.MODE_PRIVATE);
        else if (types == 2)
            return requireContext().getSharedPreferences("hula_who", Activity.MODE_PRIVATE);
        else
            return null;
    }

    /**
     * Returns an empty GameResponse when no JSON is stored, otherwise the object Gson builds from
     * the stored "data" string.
     */
    private GameResponse getStoredGameData(int types){
        Gson gson = new Gson();
        GameResponse gameData = new GameResponse();
        String json = getGamePrefs(types).getString("data", "");
        if (!json.isEmpty()){
            gameData = gson.fromJson(json, GameResponse.class);
        }
        return gameData;
    }

    /**
     * When online, shows the cancelable dialog and starts the PuzzleLoader fetch, with any type
     * other than 0 or 1 treated as hula; when offline, shows a toast and applies the cached JSON
     * if the game's file has any entries.
     */
    private void fetchPuzzle(int types){

        if (AppUtils.isNetworkAvailable(requireContext())){
            if (types == 0){

                System.currentTimeMillis();
                showProgress();
                Log.e("DEBUG_progress", "show from getPuzzle SP");
                PuzzleLoader.fetchSlidingPuzzle(this);

            }else if (types == 1) {
                System.currentTimeMillis();
                showProgress();
                Log.e("DEBUG_progress", "show from getPuzzle MG");
                PuzzleLoader.fetchMemoryGame(this);
            }
            else{
                System.currentTimeMillis();
                showProgress();
                Log.e("DEBUG_progress", "show from getPuzzle HW");
                PuzzleLoader.fetchHulaWho(this);
            }
        }else{
            Toast.makeText(requireContext(), R.string.no_connection, Toast.LENGTH_SHORT).show();

            if(types == 0){
                SharedPreferences sharedPreferences = requireContext().getSharedPreferences("sliding_puzzle",Activity.MODE_PRIVATE);


                // The test counts every key in the file, such as day values or the tutorial, not
                // only "data".
                if (sharedPreferences.getAll().size() > 0){
                    applySlidingData(sharedPreferences.getString("data", ""));
                }
            }else if (types == 1){
                SharedPreferences sharedPreferences = requireContext().getSharedPreferences("memory_game", Activity.MODE_PRIVATE);


                if (sharedPreferences.getAll().size() > 0){
                    applyMemoryData(sharedPreferences.getString("data",""));
                }


            }else{
                SharedPreferences sharedPreferences = requireContext().getSharedPreferences("hula_who", Activity.MODE_PRIVATE);


                if (sharedPreferences.getAll().size() > 0){
                    applyHulaData(sharedPreferences.getString("data", ""));
                }
            }
        }
    }

    /**
     * Queues an in-memory load of the image; a failure marks the current flag and hides the dialog
     * at once, while a success hides it only when no flag is false. Example: three images queued
     * give flags [false, false, false]; the first success gives [true, false, false] and the
     * dialog stays; the third gives all true, so slidingLoadStart becomes 0 and the dialog is
     * hidden.
     */
    private void loadSlidingImage(String image){
        slidingImageLoader.loadImage(
                AppConfig.imageBaseUrl + image,
                displayOptions,
                new SimpleImageLoadingListener() {

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        // A failure dismisses the dialog even if other sliding images are still
                        // loading.
                        slidingLoaded.set(slidingIndex, true);
                        hideProgress();
                        Log.e("DEBUG_progress","dismiss from loadImagesSliding onFailed");

                        slidingIndex++;
                    }

                    @Override
                    public void onLoadingComplete(String imageUri,
                                                  View view, Bitmap loadedImage) {

                        // Marks the flag at the callback counter before scanning, so the current
                        // image counts as done in the check below.
                        slidingLoaded.set(slidingIndex, true);
                        Boolean completed = true;
                        for (Boolean state: slidingLoaded){
                            if (!state){
                                completed = false;
                                break;
                            }
                        }
                        if (completed){
                            slidingLoadStart = 0;
                            hideProgress();
                            Log.e("DEBUG_progress", "dismiss from loadImagesSliding onComplete");
                        }
                        slidingIndex++;


                    }
                });
    }

    /**
     * Same flow as loadSlidingImage, using memoryLoaded, memoryIndex and memoryLoadStart.
     */
    private void loadMemoryImage(String image){
        memoryImageLoader.loadImage(
                AppConfig.imageBaseUrl + image,
                displayOptions,
                new SimpleImageLoadingListener() {

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        memoryLoaded.set(memoryIndex, true);
                        hideProgress();
                        Log.e("DEBUG_progress","dismiss from loadImagesMemory onFailed");
                        memoryIndex++;
                    }

                    @Override
                    public void onLoadingComplete(String imageUri,
                                                  View view, Bitmap loadedImage) {

                        memoryLoaded.set(memoryIndex, true);
                        Boolean completed = true;
                        for (Boolean state: memoryLoaded){
                            if (!state){
                                completed = false;
                                break;
                            }
                        }
                        if (completed){
                            memoryLoadStart =0;
                            hideProgress();
                            Log.e("DEBUG_progress", "dismiss from loadImagesMemory onComplete");
                        }
                        memoryIndex++;

                    }
                });
    }

    /**
     * Same flow as loadSlidingImage, using hulaLoaded, hulaIndex and hulaLoadStart.
     */
    private void loadHulaImage(String image){
        hulaImageLoader.loadImage(
                AppConfig.imageBaseUrl + image,
                displayOptions,
                new SimpleImageLoadingListener() {

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        hulaLoaded.set(hulaIndex,true);
                        hideProgress();
                        Log.e("DEBUG_progress","dismiss from loadImagesMemory onFailed");
                        hulaIndex++;
                    }

                    @Override
                    public void onLoadingComplete(String imageUri,
                                                  View view, Bitmap loadedImage) {

                        hulaLoaded.set(hulaIndex, true);
                        Boolean completed = true;
                        for (Boolean state: hulaLoaded){
                            if (!state){
                                completed = false;
                                break;
                            }
                        }
                        if (completed){
                            hulaLoadStart =0;
                            hideProgress();
                            Log.e("DEBUG_progress", "dismiss from loadImagesHula onComplete");
                        }
                        hulaIndex++;

                    }
                });
    }

    /**
     * Calls loadSlidingImage with the first parameter as the image path; loadImage only queues the
     * request, so the background work ends as soon as it is queued and results come through the
     * listener.
     */
    public class SlidingImageTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            loadSlidingImage(params[0]);
            return null;
        }
    }

    /**
     * Memory counterpart of SlidingImageTask, taking one image path.
     */
    public class MemoryImageTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            loadMemoryImage(params[0]);
            return null;
        }
    }
    /**
     * Hula counterpart of SlidingImageTask, taking one image path.
     */
    public class HulaImageTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            loadHulaImage(params[0]);
            return null;
        }
    }
    /**
     * For memory row tilesDay, parses its "tiles" JSON into a TileInfo, prefetches the cover with
     * Picasso, and on success records 8 under "download_" plus the day and starts
     * CoverDownloadTask with the tile list. With no "tiles" entry it records tilesDay as
     * "dltile_date". Any exception, such as an index past the end of memoryData, is printed and
     * swallowed.
     */
    private void downloadTodayTiles(int tilesDay){

        SharedPreferences preferences = requireContext().getSharedPreferences("tiles", Activity.MODE_PRIVATE);
        Gson gson = new Gson();

        Log.e("tiles_dl", "downloadTodayTiles");

        try {
            if (memoryData.get(tilesDay).get("tiles") != null){

                Log.e("tiles_day", "tiles: " + memoryData.get(tilesDay).get("tiles"));
                String json = memoryData.get(tilesDay).get("tiles");
                final TileInfo info = gson.fromJson(json, TileInfo.class);

                String coverUrl = AppConfig.coverBaseUrl;
                Log.e("tiles_day", "cover: " + coverUrl + info.getCover());

                // Static shared value, set before the fetch starts, so it holds the most recently
                // requested day, not the most recently finished one.
                AppConfig.tileDownloadDay = tilesDay;

                Picasso.get()
                        .load(coverUrl +info.getCover())
                        .fetch(new Callback() {
                            @Override
                            public void onSuccess() {

                                // The callback captures tilesDay and info, so each call records
                                // and downloads its own day even when two calls run together.
                                preferences.edit().putInt("download_" + tilesDay, 8).apply();
                                String[] tiles = info.getTiles();
                                new CoverDownloadTask().execute(tiles);


                            }

                            @Override
                            public void onError(Exception e) {
                            }
                        });
            }else {
                preferences.edit().putInt("dltile_date", tilesDay).apply();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * create adapter and set to adapter to recyclerView
     */
    private void buildAdapter() {
        // Builds the date labels for each game from the first seven schedule entries. Example: a
        // day of the month of 5 becomes "05" and the month abbreviation is upper-cased, as "MAR";
        // the year is kept as formatted.
        ArrayList<HashMap<String, String>> slidingArrayList = new ArrayList<>();
        ArrayList<HashMap<String, String>> memoryArrayList = new ArrayList<>();
        ArrayList<HashMap<String, String>> hulaArrayList = new ArrayList<>();
        // With fewer than seven schedule entries that game's label list stays empty.
        if (hulaSchedule.size() >= 7) {

            for (int i = 0; i < 7; i++) {
                Date gameDate = AppUtils.parseDate(hulaSchedule.get(i), "yyyy-MM-dd");
                // formatDate with "d MMM yyyy" gives three space-separated parts: day, month and
                // year.
                String[] formattedDate = AppUtils.formatDate(gameDate, "d MMM yyyy").split(" ");
                HashMap<String, String> hashMap = new HashMap<>();
                String dayText = formattedDate[0];
                if (dayText.length() == 1)
                    dayText = "0" + dayText;
                hashMap.put("day", dayText);
                hashMap.put("month", formattedDate[1].toUpperCase());
                hashMap.put("year", formattedDate[2]);
                hulaArrayList.add(hashMap);
            }
        }
        if (slidingSchedule.size() >= 7) {
            for (int i = 0; i < 7; i++) {
                Date gameDate = AppUtils.parseDate(slidingSchedule.get(i), "yyyy-MM-dd");
                String[] formattedDate = AppUtils.formatDate(gameDate, "d MMM yyyy").split(" ");
                HashMap<String, String> hashMap = new HashMap<>();
                String dayText = formattedDate[0];
                if (dayText.length() == 1)
                    dayText = "0" + dayText;
                hashMap.put("day", dayText);
                hashMap.put("month", formattedDate[1].toUpperCase());
                hashMap.put("year", formattedDate[2]);
                slidingArrayList.add(hashMap);
            }
        }
        if (memorySchedule.size() >= 7) {
            for (int i = 0; i < 7; i++) {
                Date gameDate = AppUtils.parseDate(memorySchedule.get(i), "yyyy-MM-dd");
                String[] formattedDate = AppUtils.formatDate(gameDate, "d MMM yyyy").split(" ");
                HashMap<String, String> hashMap = new HashMap<>();
                String dayText = formattedDate[0];
                if (dayText.length() == 1)
                    dayText = "0" + dayText;
                hashMap.put("day", dayText);
                hashMap.put("month", formattedDate[1].toUpperCase());
                hashMap.put("year", formattedDate[2]);
                memoryArrayList.add(hashMap);
            }
        }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 2 maps Monday to 0
        // through Saturday to 5, and Sunday's -1 is set to 6, making the week run Monday to
        // Sunday. Example: Wednesday gives 4 - 2 = 2. These static positions tell the adapter
        // which day is today.
        if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 2 < 0) {
            GameIndexAdapter.memoryPosition = 6;
            GameIndexAdapter.slidingPosition = 6;
            GameIndexAdapter.hulaPosition = 6;
        } else {
            GameIndexAdapter.memoryPosition = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 2;
            GameIndexAdapter.slidingPosition = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 2;
            GameIndexAdapter.hulaPosition = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 2;
        }

        // The adapter gets day states, date labels and the row lists; the row lists are the same
        // objects that later apply*Data calls clear and refill.
        adapter = new GameIndexAdapter(
                this,
                tracker,
                getDayStates(0),
                getDayStates(1),
                getDayStates(2),
                slidingArrayList,
                memoryArrayList,
                hulaArrayList,
                slidingData,
                memoryData,
                hulaData);

        game_index_recycler.setAdapter(adapter);
    }
    /**
     * Collects day1 to day7 into positions 0 to 6 for one game.
     */
    private int[] getDayStates(int gameType) {

        int[] ints = new int[7];
        ints[0] = getDayState("day1", 0, gameType);
        ints[1] = getDayState("day2", 1, gameType);
        ints[2] = getDayState("day3", 2, gameType);
        ints[3] = getDayState("day4", 3, gameType);
        ints[4] = getDayState("day5", 4, gameType);
        ints[5] = getDayState("day6", 5, gameType);
        ints[6] = getDayState("day7", 6, gameType);
        return ints;
    }

    /**
     * Returns a drawable resource id for one day. Progress comes from the game's main file when
     * user_informations has any entries, otherwise from its _offline file. A stored 1 (also the
     * default) means locked until the day arrives, then done if the game list marks the position
     * played "1", else new; 2 means done or new regardless of date; 3 means always done; any other
     * value returns 0.
     */
    private int getDayState(String day, int position, int data){

        int drawable = 0;
        SharedPreferences locked = requireContext().getSharedPreferences("user_informations", Activity.MODE_PRIVATE);
        SharedPreferences preferences = requireContext().getSharedPreferences("game_informations", Activity.MODE_PRIVATE);

        Calendar calendar = Calendar.getInstance();

        if (data == 0){
            // The list is parsed from "game_information" in game_informations for this game's key;
            // games.get(position) throws when the list is non-empty but shorter than position + 1.
            ArrayList<HashMap<String, String>> games = new ArrayList<>();
            games.clear();
            games = AppUtils.parseGameList(
                    preferences.getString("game_information", ""),
                    "slidingpuzzle");
            SharedPreferences preferences2;
            if (locked.getAll().size() > 0){
                preferences2 = requireContext().getSharedPreferences("sliding_puzzle", Activity.MODE_PRIVATE);
            }else {
                preferences2 = requireContext().getSharedPreferences("sliding_puzzle_offline", Activity.MODE_PRIVATE);
            }

            try{
                switch (preferences2.getInt(day, 1)){
                    case 1:
                        // The day is open once DAY_OF_WEEK reaches position + 2, or on Sunday,
                        // which opens all seven. Example: on Tuesday (3), position 1 needs 3 and
                        // opens, while position 2 needs 4 and stays locked.
                        if (calendar.get(Calendar.DAY_OF_WEEK) >= position + 2 || calendar.get(Calendar.DAY_OF_WEEK) == 1) {
                            if (games.size() > 0 && games.get(position).get("played").equals("1")) drawable = R.drawable.img_game_done;
                            else drawable = R.drawable.img_game_new;
                        } else drawable = R.drawable.img_game_locked;
                        break;
                    case 2:
                        if (games.size() > 0 && games.get(position).get("played").equals("1")) drawable = R.drawable.img_game_done;
                        else drawable = R.drawable.img_game_new;
                        break;
                    case 3:
                        drawable = R.drawable.img_game_done;
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if (data == 1){
            ArrayList<HashMap<String, String>> games = new ArrayList<>();
            games.clear();
            games = AppUtils.parseGameList(preferences.getString("game_information", ""), "memorygame");
            SharedPreferences preferences2;
            if (locked.getAll().size() > 0){
                preferences2 = requireContext().getSharedPreferences("memory_game", Activity.MODE_PRIVATE);
            }else {
                preferences2 = requireContext().getSharedPreferences("memory_game_offline", Activity.MODE_PRIVATE);
            }
            // This branch has no try block, so an exception from the game list lookup propagates
            // to the caller.
            switch (preferences2.getInt(day, 1)){
                case 1:
                    if (calendar.get(Calendar.DAY_OF_WEEK) >= position + 2 || calendar.get(Calendar.DAY_OF_WEEK) == 1) {
                        if (games.size() > 0 && games.get(position).get("played").equals("1")) drawable = R.drawable.img_game_done;
                        else drawable = R.drawable.img_game_new;
                    } else drawable = R.drawable.img_game_locked;
                    break;
                case 2:
                    if (games.size() > 0 && games.get(position).get("played").equals("1")) drawable = R.drawable.img_game_done;
                    else drawable = R.drawable.img_game_new;
                    break;
                case 3:
                    drawable = R.drawable.img_game_done;
                    break;
            }
        } else{
            ArrayList<HashMap<String, String>> games = new ArrayList<>();
            games.clear();
            games = AppUtils.parseGameList(preferences.getString("game_information", ""), "hulawho");

            SharedPreferences preferences2;
            if (locked.getAll().size() > 0){
                preferences2 = requireContext().getSharedPreferences("hula_who", Activity.MODE_PRIVATE);
            }else {
                preferences2 = requireContext().getSharedPreferences("hula_who_offline", Activity.MODE_PRIVATE);
            }

            Log.e("hula_who",""+ preferences2.getAll());
            Log.e("hula_who", "" + games);

            try{
                switch (preferences2.getInt(day, 1)){
                    case 1:
                        if (calendar.get(Calendar.DAY_OF_WEEK) >= position + 2 || calendar.get(Calendar.DAY_OF_WEEK) == 1) {
                            if (games.size() > 0 && games.get(position).get("played").equals("1")) drawable = R.drawable.img_game_done;
                            else drawable = R.drawable.img_game_new;
                        } else drawable = R.drawable.img_game_locked;
                        break;
                    case 2:
                        if (games.size() > 0 && games.get(position).get("played").equals("1")) drawable = R.drawable.img_game_done;
                        else drawable = R.drawable.img_game_new;
                        break;
                    case 3:
                        drawable = R.drawable.img_game_done;
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return drawable;
    }
    /**
     * Shows a cancelable dialog only when none is showing, so several fetches share one dialog
     * instead of stacking them.
     */
    private void showProgress() {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = ProgressDialog.show(requireContext(), "", getString(R.string.downloading_puzzle), false, true);
        }
    }

    /**
     * Same as showProgress but not cancelable; used while images for new content download.
     */
    private void showBlockingProgress() {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = ProgressDialog.show(requireContext(), "", getString(R.string.downloading_puzzle), false, false);
        }
    }

    /**
     * Static wrapper over hideProgressDialog, callable without a fragment instance.
     */
    static void hideProgress() {
        hideProgressDialog();
    }

    /**
     * Dismisses only a dialog that is showing, so repeated hides from several callbacks are
     * harmless.
     */
    private static void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Writes the JSON only when it differs from what is stored. On a change it clears the game's
     * _offline progress file, shows the blocking dialog, and for each row queues one task for its
     * "image_500" image and inserts a false flag. When the cache path passes back the stored JSON
     * unchanged, nothing happens. Example: a new seven-row JSON queues 7 tasks and adds 7 false
     * flags.
     */
    private void storeData(String data,int data_id){
        Boolean notLoaded = false;
        if (data_id == 0){

            SharedPreferences gameData1  = requireContext().getSharedPreferences("sliding_puzzle",Activity.MODE_PRIVATE);
            if (!data.equals(gameData1.getString("data", ""))){
                SharedPreferences.Editor editor = gameData1.edit();
                editor.putString("data", data).apply();
                // Clearing the offline day values keeps progress from the replaced content from
                // showing against the new days.
                SharedPreferences sharedPreferences2 = requireContext().getSharedPreferences(("sliding_puzzle_offline"), Activity.MODE_PRIVATE);
                sharedPreferences2.edit().clear().apply();
                showBlockingProgress();
                Log.e("DEBUG_progress", "show from storeData SP");
                for (int i = 0; i < AppUtils.parseHashMapList(data).size(); i++) {
                    String image = AppUtils.parseHashMapList(data).get(i).get("image_500");
                    SlidingImageTask task = new SlidingImageTask();
                    task.execute(image);
                    slidingLoaded.add(i,notLoaded);

                }
            }

        }else if (data_id == 1){

            SharedPreferences gameData1  = requireContext().getSharedPreferences("memory_game",Activity.MODE_PRIVATE);
            if (!data.equals(gameData1.getString("data", ""))){
                SharedPreferences.Editor editor = gameData1.edit();
                editor.putString("data", data).apply();
                SharedPreferences sharedPreferences3 = requireContext().getSharedPreferences("memory_game_offline", Activity.MODE_PRIVATE);
                sharedPreferences3.edit().clear().apply();
                showBlockingProgress();
                Log.e("DEBUG_progress", "show from storeData MG");
                for (int i = 0; i < AppUtils.parseHashMapList(data).size(); i++) {
                    String image = AppUtils.parseHashMapList(data).get(i).get("image_500");
                    new MemoryImageTask().execute(image);
                    memoryLoaded.add(i, notLoaded);

                }
            }

        }else{
            SharedPreferences gameData1  = requireContext().getSharedPreferences("hula_who",Activity.MODE_PRIVATE);
            if (!data.equals(gameData1.getString("data", ""))){
                SharedPreferences.Editor editor = gameData1.edit();
                editor.putString("data", data).apply();
                SharedPreferences sharedPreferences4 = requireContext().getSharedPreferences("hula_who_offline",Activity.MODE_PRIVATE);
                sharedPreferences4.edit().clear().apply();
                showBlockingProgress();
                Log.e("DEBUG_progress", "show from storeData SP");
                for (int i = 0; i < AppUtils.parseHashMapList(data).size(); i++) {
                    String image = AppUtils.parseHashMapList(data).get(i).get("image_500");
                    new HulaImageTask().execute(image);
                    hulaLoaded.add(i, notLoaded);

                }
            }
        }
    }

    /**
     * Returns at once if the fragment is detached, because every requireContext below would throw.
     * callType 0, 1 or 4 carries game data for gameType; 2, 3 and any other value carry tutorial
     * data for the sliding, memory and hula files.
     */
    public void onDataResult(String data, int callType, int gameType){
        if (getContext() == null){
            return;
        }

        // The dialog is dismissed before the data is applied; storeData may then show the blocking
        // dialog again for image downloads.
        hideProgressDialog();
        Log.e("DEBUG_progress", "dismiss from DataResult");
        if (callType == 0 || callType == 1 || callType == 4) {
            if (gameType == 0) {
                SharedPreferences preferences = requireContext().getSharedPreferences("sliding_puzzle", Activity.MODE_PRIVATE);
                // The old and new lists must be compared before applySlidingData, because
                // storeData inside it overwrites "data"; in the other order they would always
                // match and progress would never be reset.
                if (!AppUtils.parseHashMapList(preferences.getString("data", "")).equals(AppUtils.parseHashMapList(data))){

                    this.resetDayProgress(0);

                }
                applySlidingData(data);

            } else if (gameType == 1){
                SharedPreferences preferences = requireContext().getSharedPreferences("memory_game", Activity.MODE_PRIVATE);
                if (!AppUtils.parseHashMapList(preferences.getString("data", "")).equals(AppUtils.parseHashMapList(data))){

                    this.resetDayProgress(1);

                }

                applyMemoryData(data);

            } else{
                SharedPreferences preferences = requireContext().getSharedPreferences("hula_who", Activity.MODE_PRIVATE);
                if (!AppUtils.parseHashMapList(preferences.getString("data", "")).equals(AppUtils.parseHashMapList(data))){

                    this.resetDayProgress(2);

                }

                applyHulaData(data);
            }
        }else if (callType == 2){
            SharedPreferences settingsPrefs = requireContext().getSharedPreferences("sliding_puzzle", Activity.MODE_PRIVATE);
            String tutorial = settingsPrefs.getString("tutorial", "");
            // The converted tutorial key is written only when it differs from the stored one.
            if (!tutorial.equals(AppUtils.toTutorialKey(data))) {
                settingsPrefs.edit().putString("tutorial", AppUtils.toTutorialKey(data)).apply();
            }
        }else if (callType == 3){
            SharedPreferences preferences = requireContext().getSharedPreferences("memory_game", Activity.MODE_PRIVATE);
            String tutorial = preferences.getString("tutorial", "");
            if (!tutorial.equals(AppUtils.toTutorialKey(data))) {
                preferences.edit().putString("tutorial", AppUtils.toTutorialKey(data)).apply();
            }
        }else{
            SharedPreferences preferences = requireContext().getSharedPreferences("hula_who", Activity.MODE_PRIVATE);
            String tutorial = preferences.getString("tutorial", "");
            if (!tutorial.equals(AppUtils.toTutorialKey(data))) {
                preferences.edit().putString("tutorial", AppUtils.toTutorialKey(data)).apply();
            }
        }
    }

    /**
     * Stores the hula JSON and refills hulaData and hulaSchedule; with fewer than seven rows an
     * error toast shows and the ready flag stays false, so the adapter waits for a later
     * successful result.
     */
    private void applyHulaData(String gameData) {

        storeData(gameData,2);
        hulaData.clear();
        hulaData.addAll(AppUtils.parseHashMapList(gameData));
        hulaSchedule.clear();
        for (int i = 0; i < AppUtils.parseHashMapList(gameData).size(); i++) {
            hulaSchedule.add(AppUtils.parseHashMapList(gameData).get(i).get("schedule"));
        }
        if (hulaData.size() <=6){
            Toast.makeText(requireContext(), getString(R.string.game_dl_error), Toast.LENGTH_SHORT).show();
        } else {
            hulaDataReady = true;
            if (memoryDataReady && slidingDataReady) {
                buildAdapter();
            }
        }
    }


    /**
     * As applyHulaData for the memory game, and once at least seven rows exist it also decides
     * which tile covers to download based on today's index and the "dltile_date" value, read with
     * a default of 8.
     */
    private void applyMemoryData(String gameData) {

            storeData(gameData, 1);
            memoryData.clear();
            memoryData.addAll(AppUtils.parseHashMapList(gameData));
            memorySchedule.clear();
            for (int i = 0; i < AppUtils.parseHashMapList(gameData).size(); i++) {
                memorySchedule.add(AppUtils.parseHashMapList(gameData).get(i).get("schedule"));
            }
            if (memoryData.size() <= 6) {
                Toast.makeText(requireContext(), getString(R.string.game_dl_error), Toast.LENGTH_SHORT).show();
            } else {
                SharedPreferences preferences = requireContext().getSharedPreferences("tiles", Activity.MODE_PRIVATE);

                int tdDay;
                // Same Monday-based day index as in buildAdapter, with Sunday as 6.
                if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 2 < 0) {
                    tdDay = 6;
                } else {
                    tdDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 2;
                }

                AppConfig.selectedTileDay = tdDay;

                Log.e("tile_date", "" +  memoryData.get(tdDay));
                Log.e("tile_date", "day today: " + preferences.getInt("dltile_date", 8));

                // Every int is either at least 7 or at most 6, so on Monday (tdDay 0) this branch
                // always runs: "dltile_date" is set to 0 and no download starts.
                if (tdDay==0 && (preferences.getInt("dltile_date", 8)>=7 || preferences.getInt("dltile_date", 8)<=6)){
                    Log.e("tiles_dl", "condition0");
                    preferences.edit().remove("dltile_date").apply();
                    preferences.edit().putInt("dltile_date", 0).apply();
                }
                else if (tdDay!=6 && (preferences.getInt("dltile_date", 8)< tdDay) ){
                    Log.e("tiles_dl", "condition3");

                    if (memoryData.get(tdDay).get("tiles") != null){
                        downloadTodayTiles(tdDay);
                        downloadTodayTiles(tdDay+1);
                    }

                }else if (tdDay!=6 && tdDay > preferences.getInt("dltile_date", 8) && preferences.getInt("dltile_date", 8) < 6){
                    Log.e("tiles_dl", "condition1");
                    downloadTodayTiles(tdDay);
                    downloadTodayTiles(tdDay+1);
                } else if (preferences.getInt("dltile_date", 8) == tdDay && preferences.getInt("dltile_date", 8) < 6){
                    Log.e("tiles_dl", "condition2");
                    if (memoryData.get(tdDay+1).get("tiles") != null){
                        downloadTodayTiles(tdDay + 1);
                    }else preferences.edit().putInt("dltile_date", tdDay).apply();
                }else if (preferences.getInt("dltile_date", 8) >= 7){
                    Log.e("tiles_dl","condition4");
                    preferences.edit().putInt("dltile_date", 0).apply();
                    downloadTodayTiles(tdDay);
                }else if (preferences.getInt("dltile_date", 8)==6 && tdDay < 6){
                    Log.e("tiles_dl","condition5");
                    preferences.edit().putInt("dltile_date", 0).apply();
                    downloadTodayTiles(tdDay);
                }


                // The ready flag is set only after the tile checks, so buildAdapter runs after
                // AppConfig.selectedTileDay is set.
                memoryDataReady = true;
                if (hulaDataReady && slidingDataReady) {
                    buildAdapter();
                }
            }


        }

    /**
     * As applyHulaData for the sliding game.
     */
    private void applySlidingData(String gameData) {

        storeData(gameData, 0);
        slidingData.clear();
        slidingData.addAll(AppUtils.parseHashMapList(gameData));
        slidingSchedule.clear();
        for (int i = 0; i < AppUtils.parseHashMapList(gameData).size(); i++) {
            slidingSchedule.add(AppUtils.parseHashMapList(gameData).get(i).get("schedule"));
        }
        if (slidingData.size() <=6){
            Toast.makeText(requireContext(), getString(R.string.game_dl_error), Toast.LENGTH_SHORT).show();
        } else {
            slidingDataReady = true;
            if (memoryDataReady && hulaDataReady) {
                buildAdapter();
            }
        }
    }

    /**
     * Sets all seven day values for one game, then records the current user id in last_user, which
     * the check in initViews compares against. For sliding and memory, day1 becomes 3 only when it
     * was already 3, no user id is stored and last_user matches; otherwise it becomes 2, which
     * opens it regardless of date. Days 2 to 7 become 1, opened by date in getDayState.
     */
    private void resetDayProgress(int types) {

        SharedPreferences sharedPreferences2 = requireContext().getSharedPreferences("user_informations", Activity.MODE_PRIVATE);
        SharedPreferences sharedPreferences3 = requireContext().getSharedPreferences("last_user", Activity.MODE_PRIVATE);

        if (types == 0) {
            SharedPreferences preferences = requireContext().getSharedPreferences("sliding_puzzle", Activity.MODE_PRIVATE);
            if (!(preferences.getInt("day1", 1) == 3 && sharedPreferences2.getString("user_id", "").equals("") && sharedPreferences3.getString("user_id", "").equals(sharedPreferences2.getString("user_id", "")))){
                preferences.edit().putInt("day1", 2).apply();
            }else preferences.edit().putInt("day1", 3).apply();

            preferences.edit().putInt("day2", 1).apply();
            preferences.edit().putInt("day3", 1).apply();
            preferences.edit().putInt("day4", 1).apply();
            preferences.edit().putInt("day5", 1).apply();
            preferences.edit().putInt("day6", 1).apply();
            preferences.edit().putInt("day7", 1).apply();
            if (AppConfig.slidingHasReward) {
                // When a reward flag is set, the day at currentDayIndex + 1 becomes 3 and the flag
                // is cleared; from initViews currentDayIndex is 0, so day1 is marked.
                preferences.edit().putInt("day" + (AppConfig.currentDayIndex + 1), 3).apply();
                AppConfig.slidingHasReward = false;
            }
        } else if (types == 1){
            SharedPreferences preferences = requireContext().getSharedPreferences("memory_game", Activity.MODE_PRIVATE);

            if (!(preferences.getInt("day1", 1) == 3 && sharedPreferences2.getString("user_id", "").equals("") && sharedPreferences3.getString("user_id", "").equals(sharedPreferences2.getString("user_id", "")))){
                preferences.edit().putInt("day1", 2).apply();
            }else preferences.edit().putInt("day1", 3).apply();

            preferences.edit().putInt("day2", 1).apply();
            preferences.edit().putInt("day3", 1).apply();
            preferences.edit().putInt("day4", 1).apply();
            preferences.edit().putInt("day5", 1).apply();
            preferences.edit().putInt("day6", 1).apply();
            preferences.edit().putInt("day7", 1).apply();
            if (AppConfig.memoryHasReward) {
                preferences.edit().putInt("day" + (AppConfig.currentDayIndex + 1), 3).apply();
                AppConfig.memoryHasReward = false;
            }

        }else{
            SharedPreferences preferences = requireContext().getSharedPreferences("hula_who", Activity.MODE_PRIVATE);


            // Unlike the other two games, hula day1 is reset to 1, so it follows the date rule in
            // getDayState.
            preferences.edit().putInt("day1", 1).apply();

            preferences.edit().putInt("day2", 1).apply();
            preferences.edit().putInt("day3", 1).apply();
            preferences.edit().putInt("day4", 1).apply();
            preferences.edit().putInt("day5", 1).apply();
            preferences.edit().putInt("day6", 1).apply();
            preferences.edit().putInt("day7", 1).apply();
            if (AppConfig.hulaHasReward) {
                preferences.edit().putInt("day" + (AppConfig.currentDayIndex + 1), 3).apply();
                AppConfig.hulaHasReward = false;
            }
            Log.e("hula_who",""+ preferences.getAll());
        }

        sharedPreferences3.edit().putString("user_id", sharedPreferences2.getString("user_id", "")).apply();

    }

    /**
     * The toast needs an attached context, but the dialog is static and is hidden either way, so a
     * detached fragment still clears it.
     */
    public void showDataError() {
        if (getContext() != null){
            Toast.makeText(requireContext(), getString(R.string.game_dl_error), Toast.LENGTH_SHORT).show();
        }
        hideProgressDialog();
    }
}
