/*
 * Lists the user's bookmarks from the server, lets the user select and delete several at once, and
 * opens a bookmark in the matching content screen. fetchBookmarks sends a GET; on success,
 * onBookmarksLoaded fills the adapter and rewrites the local BookmarkCache and
 * AppConfig.bookmarks. If the server reply has a non-zero "age" header, the list is rebuilt from
 * that shared cache instead. The trash button switches edit mode, which uses multi-choice mode and
 * a header row with "select all" and "cancel". A confirmed delete sends one POST for all checked
 * items, removes them from the cache, and then fetches the list again.
 */
package com.valvotro.entertainment.mobile.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;
import androidx.core.app.ActivityOptionsCompat;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valvotro.entertainment.mobile.R;
import com.valvotro.entertainment.mobile.adapter.BookmarkAdapter;
import com.valvotro.entertainment.mobile.customviews.TitleTextView;
import com.valvotro.entertainment.mobile.dialogs.ConfirmDeleteDialog;
import com.valvotro.entertainment.mobile.model.BookmarkItem;
import com.valvotro.entertainment.mobile.model.BookmarkListResponse;
import com.valvotro.entertainment.mobile.utils.AgeRestrictionError;
import com.valvotro.entertainment.mobile.utils.ApiConfig;
import com.valvotro.entertainment.mobile.utils.ApiRequest;
import com.valvotro.entertainment.mobile.utils.AppConfig;
import com.valvotro.entertainment.mobile.utils.BookmarkDatabase;
import com.valvotro.entertainment.mobile.utils.FontUtils;
import com.valvotro.entertainment.mobile.utils.VolleyManager;

import java.util.List;
import java.util.Map;

public class BookmarkList extends AppCompatActivity implements AdapterView.OnItemClickListener, ConfirmDeleteDialog.ArticleListener {

    private BookmarkAdapter adapter;
    private ListView bookmarkList;
    private View emptyMessage;
    private View loadingView;
    private View removeHeader;
    private ImageView trashButton;
    private CheckBox selectAllCheckBox;

    /**
     * The listeners are created once and reused by every request. errorListener serves both the
     * fetch and the delete, so a failed delete also ends up in onLoadResult.
     */
    private final Response.Listener<BookmarkListResponse> bookmarksListener = this::onBookmarksLoaded;
    private final Response.Listener<Void> deleteListener = this::onDeleteSuccess;
    private final Response.ErrorListener errorListener = this::onLoadResult;

    /**
     * Turns off change notification while clearing and refilling the adapter, so the list redraws
     * once at notifyDataSetChanged instead of once per item. It then leaves edit mode and rewrites
     * the cache.
     */
    private void onBookmarksLoaded(BookmarkListResponse response) {
        List<BookmarkItem> bookmarkList = response.getBookmarks();
        adapter.setNotifyOnChange(false);
        adapter.clear();
        adapter.addAll(bookmarkList);
        setEditMode(false);
        adapter.notifyDataSetChanged();
        storeBookmarks(bookmarkList);

        emptyMessage.setVisibility(bookmarkList.isEmpty() ? View.VISIBLE : View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Runs before fetchBookmarks, while the list still holds the checked choices, so
     * getCheckedItemIds still returns the deleted items. Each id is turned into a string and used
     * as the cache key.
     */
    private void onDeleteSuccess(Void response) {
        // remove the deleted items from the local cache
        BookmarkDatabase.BookmarkCache.open(BookmarkList.this);
        long[] ids = bookmarkList.getCheckedItemIds();
        for (long id: ids) {
            BookmarkDatabase.BookmarkCache.delete(Long.toString(id));
        }
        // replace the bookmarks list
        AppConfig.bookmarks = BookmarkDatabase.BookmarkCache.getAll();
        BookmarkDatabase.BookmarkCache.close();

        fetchBookmarks();
    }

    /**
     * An AgeRestrictionError (from FetchBookmarksRequest.parseNetworkResponse) rebuilds the list
     * from the AppConfig.bookmarks maps, copying the five cached fields into new BookmarkItems.
     * Any other error is logged and shown as a toast, and the current list stays as it is.
     */
    private void onLoadResult(VolleyError error) {
        if (error instanceof AgeRestrictionError) {
            adapter.setNotifyOnChange(false);
            adapter.clear();
            for (Map<String, String> bookmark : AppConfig.bookmarks) {
                BookmarkItem item = new BookmarkItem();
                item.setContentId(bookmark.get("content_id"));
                item.setType(bookmark.get("type"));
                item.setTitle(bookmark.get("title"));
                item.setPhotoUrl(bookmark.get("photo_url"));
                item.setTimeStamp(bookmark.get("time_stamp"));
                adapter.add(item);
            }
            setEditMode(false);
            adapter.notifyDataSetChanged();

            emptyMessage.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
            loadingView.setVisibility(View.GONE);
        } else {
            Log.e("ent_BookmarkListA", "Error", error);
            loadingView.setVisibility(View.GONE);
            Toast.makeText(this, error.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    // UI event handlers

    private void onCancelSelection(View view) {
        setEditMode(false);
    }

    /**
     * Only checking the box acts: it checks every row. Unchecking it leaves the current selection
     * unchanged.
     */
    private void onSelectAllChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) selectAll();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Works as a two-step control. The first tap enters edit mode, but only if there are items.
     * The next tap either leaves edit mode when nothing is checked, or opens the confirmation
     * dialog with the checked count. Confirming calls onConfirmDelete, which calls deleteSelected.
     */
    private void onTrashClicked(View view) {
        if (adapter.isEditMode()) {
            // check if we've got anything to zzzzzzzzzzap
            int count = bookmarkList.getCheckedItemCount();
            if (count == 0) {
                // none? ok just go back to normal mode
                setEditMode(false);
            } else {
                // ask for confirmation
                ConfirmDeleteDialog.newInstance(count).show(getSupportFragmentManager(), null);
                // when dialog is confirmed, onConfirmDelete() should be called
            }
        } else {
            if (!adapter.isEmpty()) {
                setEditMode(true);
            }
        }
    }

    /**
     * Reload bookmarks.
     */
    private void fetchBookmarks() {
        if (loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
        }
        SharedPreferences session = getSharedPreferences("user_informations", MODE_PRIVATE);
        String uid = session.getString("uid", null); // get uid
        Log.d("ent_BookmarkListA", "UID: " + uid);
        // The request URL is baseUrl + uid + "/bookmarks". The tag lets onDestroy cancel the
        // request, so no listener runs after the activity is gone.
        Request<BookmarkListResponse> request = new FetchBookmarksRequest(uid, bookmarksListener, errorListener);
        request.n0(false);
        request.setTag("ent_BookmarkListA"); // set tag for cancellation
        VolleyManager.getInstance(this).addToQueue(request); // add request to the queue
    }

    /**
     * Delete all selected bookmarks. Not responsible for checking selected items.
     */
    private void deleteSelected() {
        if (loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
        }

        // prepare params
        SparseBooleanArray checkedItems = bookmarkList.getCheckedItemPositions();
        // Capacity counts two entries per checked item plus the "s" and "platform" entries. For
        // example, 3 checked items give 2*(3+1) = 8: s, platform, then b[0][c], b[0][t] through
        // b[2][c], b[2][t].
        Map<String,String> params = new ArrayMap<>(2 * (bookmarkList.getCheckedItemCount() + 1));
        params.put("s", getSharedPreferences("user_informations", MODE_PRIVATE).getString("sid", null)); // get session id
        params.put("platform", "android");
        // add bookmarks
        int finalIndex = 0;
        // The SparseBooleanArray can also hold false entries for positions that were checked and
        // then unchecked. finalIndex advances only for true entries, so the b[n] indexes stay
        // contiguous from 0. Keys are ListView positions that include the header, and
        // getItemAtPosition resolves them with that offset.
        for (int i = 0, count = checkedItems.size(); i < count; i++) {
            int key = checkedItems.keyAt(i);
            // get the object by the key.
            if (checkedItems.get(key)) {
                BookmarkItem item = (BookmarkItem) bookmarkList.getItemAtPosition(key);
                params.put("b["+finalIndex+"][c]", item.getContentId());
                params.put("b["+finalIndex+"][t]", item.getType());
                finalIndex++;
            }
        }
        // prepare request
        Request<Void> request = new DeleteBookmarksRequest(params, deleteListener, errorListener);
        request.setTag("ent_BookmarkListA"); // set tag for cancellation
        VolleyManager.getInstance(this).addToQueue(request); // add request to the queue
    }

    /**
     * Set all items checked. Position 0 is the remove header.
     */
    private void selectAll() {
        int count = bookmarkList.getCount();
        // Starts at 1 to skip the remove header, which edit mode adds as a non-selectable view at
        // position 0.
        for (int i = 1; i < count; i++) {
            bookmarkList.setItemChecked(i, true);
        }
    }

    /**
     * Enable or disable edit mode. Handles updating the trash button icon.
     * @param b whether to enable or disable edit mode
     */
    private void setEditMode(boolean b) {
        trashButton.setImageResource(b ? R.drawable.trash_open : R.drawable.trash_closed);
        // Clears choices before changing the choice mode, so checks never carry over between
        // modes. In edit mode the item-click listener is removed, so taps toggle checks instead of
        // opening content.
        bookmarkList.clearChoices();
        bookmarkList.setChoiceMode(b ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
        bookmarkList.setOnItemClickListener(b ? null : this);
        adapter.setEditMode(b);
        if (b) {
            bookmarkList.addHeaderView(removeHeader, null, false);
        } else {
            bookmarkList.removeHeaderView(removeHeader);
            // Resets the select-all box, so the next edit session starts unchecked and checking it
            // fires onSelectAllChanged again.
            selectAllCheckBox.setChecked(false);
        }
    }

    /**
     * Setup UI elements inside the title bar.
     */
    private void setupTitleBar() {
        findViewById(R.id.back_btn).setOnClickListener(this::onBackClicked);
        // title text
        TitleTextView titleText = new TitleTextView(this);
        FontUtils.applyFont(this, titleText, FontUtils.TITLE_FONT);
        titleText.setTextSize(12);
        titleText.setTextColor(Color.WHITE);
        titleText.setLetterSpacing(10);
        titleText.setText("BOOKMARKS");
        ((ViewGroup) findViewById(R.id.container_title)).addView(titleText);
        // trash button
        trashButton = (ImageView) findViewById(R.id.btn_trash);
        trashButton.setVisibility(View.VISIBLE);
        trashButton.setOnClickListener(this::onTrashClicked);
    }

    /**
     * Replaces the whole cache with the server list: it clears the cache, reopens it, and inserts
     * each item. It then reloads AppConfig.bookmarks from the cache, which is the list
     * ActivityWebView uses for its 50-item cap and its bookmark icon.
     */
    private void storeBookmarks(List<BookmarkItem> bookmarkList) {
        BookmarkDatabase.BookmarkCache.open(BookmarkList.this);
        BookmarkDatabase.BookmarkCache.clearAll();
        BookmarkDatabase.BookmarkCache.close();

        BookmarkDatabase.BookmarkCache.open(BookmarkList.this);
        for (BookmarkItem bookmark: bookmarkList) {
            BookmarkDatabase.BookmarkCache.insert(bookmark.getContentId(), bookmark.getType(),
                    bookmark.getTitle(), bookmark.getPhotoUrl(), bookmark.getTimeStamp());
        }
        AppConfig.bookmarks = BookmarkDatabase.BookmarkCache.getAll();
        BookmarkDatabase.BookmarkCache.close();
    }

    @Override
    public void onConfirmDelete() {
        deleteSelected();
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back leaves edit mode and keeps the screen open.
        if (adapter.isEditMode()) {
            setEditMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarks);

        // Runs first because it assigns trashButton, which setEditMode uses inside
        // onBookmarksLoaded.
        setupTitleBar();

        adapter = new BookmarkAdapter(this);
        bookmarkList = (ListView) findViewById(R.id.recycler_bookmarks);
        bookmarkList.setAdapter(adapter);
        emptyMessage = findViewById(R.id.message);

        // Inflated with the list as its parent but not attached to it, so it gets list layout
        // params. It is only added to the list by setEditMode(true).
        removeHeader = getLayoutInflater().inflate(R.layout.item_remove_bookmarks, bookmarkList, false);
        removeHeader.findViewById(R.id.cancel).setOnClickListener(this::onCancelSelection);
        selectAllCheckBox = (CheckBox) removeHeader.findViewById(R.id.select_all);
        selectAllCheckBox.setOnCheckedChangeListener(this::onSelectAllChanged);

        // Must be assigned before fetchBookmarks, which reads its visibility.
        loadingView = findViewById(R.id.layout_loading);

        fetchBookmarks();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VolleyManager.getInstance(this).cancelAll("ent_BookmarkListA"); // cancel all requests by this activity
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BookmarkItem item = (BookmarkItem) parent.getItemAtPosition(position);
        Intent nextScreenIntent = null;

        // Type "16" opens the WebView screen with contentBaseUrl + the item URL. Its "from" of
        // "bookmarklist" makes ActivityWebView append "?bookmarks" to the POST URL. Types "0", "1"
        // and "2" open article, gallery and video screens. Any other type leaves the intent null
        // and nothing opens.
        if ("16".equals(item.getType())) {
            nextScreenIntent = new Intent(this, ActivityWebView.class);
            nextScreenIntent.putExtra("id", item.getContentId());
            nextScreenIntent.putExtra("title", item.getTitle());
            nextScreenIntent.putExtra("url",
                    ApiConfig.contentBaseUrl + item.getUrl());
            nextScreenIntent.putExtra("type", "16");
            nextScreenIntent.putExtra("from", "bookmarklist");
        } else {
            switch (item.getType()) {
                case "0":
                    nextScreenIntent = new Intent(this, ArticlesContent.class);
                    break;
                case "1":
                    nextScreenIntent = new Intent(this, GalleryContentv2.class);
                    break;
                case "2":
                    nextScreenIntent = new Intent(this, VideosContentv2.class);
                    break;
            }

            if (nextScreenIntent != null) {
                nextScreenIntent.putExtra("id", item.getContentId());
                nextScreenIntent.putExtra("site", "entertainment");
                nextScreenIntent.putExtra("from", "bookmarklist");
            }
        }

        if (nextScreenIntent == null) {
            return;
        }

        // The scale-up animation starts from the centre of the tapped row; >>1 halves the width
        // and height.
        startActivity(nextScreenIntent,
                ActivityOptionsCompat.makeScaleUpAnimation(view, view.getWidth()>>1, view.getHeight()>>1, 0, 0)
                        .toBundle());

        // After the activity starts, it stores true under the item's content id in "ent.Bookmarks"
        // and redraws the list.
        SharedPreferences preferences = getSharedPreferences("ent.Bookmarks", Context.MODE_PRIVATE);
        preferences.edit().putBoolean(item.getContentId(), true).apply();
        adapter.notifyDataSetChanged();
    }

    /**
     * POSTs the prepared delete parameters to AppConfig.deleteUrl; P returns exactly the map given
     * to the constructor.
     */
    private static class DeleteBookmarksRequest extends ApiRequest<Void> {

        private final Map<String, String> params;

        public DeleteBookmarksRequest(Map<String, String> params, Response.Listener<Void> listener,
                                      Response.ErrorListener errorListener) {
            super(Request.Method.POST, AppConfig.deleteUrl, listener, errorListener);
            this.params = params;
        }

        @Override
        protected Map<String, String> P() {
            return this.params;
        }
    }

    private static class FetchBookmarksRequest extends ApiRequest<BookmarkListResponse> {

        public FetchBookmarksRequest(String uid, Response.Listener<BookmarkListResponse> listener,
                                     Response.ErrorListener errorListener) {
            super(Request.Method.GET, buildUrl(uid), listener, errorListener);
        }

        private static String buildUrl(String uid) {
            return AppConfig.baseUrl + uid + "/bookmarks";
        }

        @Override
        protected Response<BookmarkListResponse> parseNetworkResponse(NetworkResponse response) {
            // a non-zero "age" header means the response is served from a stale cache
            String age = response.headers.get("age");
            // Any "age" header other than "0" turns the reply into an AgeRestrictionError carrying
            // the parsed value. For example, "age: 120" gives AgeRestrictionError(120), and
            // onLoadResult then shows the cached list. A missing header or "0" goes to normal
            // parsing.
            if (age != null && !age.equals("0")) {
                return Response.error(new AgeRestrictionError(Integer.parseInt(age)));
            } else {
                return super.parseNetworkResponse(response);
            }
        }
    }
}
