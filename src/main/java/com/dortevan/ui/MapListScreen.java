/*
 * Shows the items of one type, chosen by the intent's TypeID extra, either as map markers or as a
 * list, and lets the user switch language and view mode. The constructor sets labels through
 * setLanguage, fills the overlay and list adapter through loadItems, then restores or picks the
 * view mode and map position. Database name, language and title live in the KMValueStore
 * preferences, which setLanguage updates before loadItems rereads them. The hosting activity calls
 * onPause before onResume for the refresh to run, and passes saveState's array back into the
 * constructor on recreation.
 */
package com.dortevan.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import com.dortevan.ads.AdBannerLoader;
import com.dortevan.data.AssetDatabaseHelper;
import com.dortevan.data.NetworkUtils;
import com.dortevan.webad.AdController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MapListScreen {
    /**
     * Adapter over the rows built by loadItems; stays null until a query returns at least one row.
     */
    private FontSizeAdapter adapter;
    private ImageButton listButton;
    private ImageButton mapButton;
    /**
     * Null means no center is known yet, so setupMap uses a fixed fallback; filled from saved
     * state or by onPause.
     */
    GeoPoint mapCenter = null;
    MapView mapView;
    /**
     * Marker overlay currently added to mapView; setLanguage releases and removes it before
     * loadItems builds a replacement.
     */
    private MapMarkerOverlay overlay;
    /**
     * Set by onPause and cleared by onResume, so the refresh in onResume runs once per pause.
     */
    private boolean pendingRefresh = false;
    /**
     * 0 shows the map and any other value the list; -1 holds only until the constructor decides.
     */
    private int mode = -1;
    private String typeId;
    /**
     * 0 means not yet known, which makes setupMap read MapZoomLv from preferences (default 12).
     */
    private int zoomLevel = 0;
    private AdController webHelper = null;

    public MapListScreen(Activity activity, Object previousState) {
        activity.setContentView(LayoutIds.mapListLayout);
        // Looked up before setLanguage runs, because a language change there removes the overlay
        // from this view.
        mapView = (MapView) activity.findViewById(ViewIds.mapView);
        typeId = activity.getIntent().getStringExtra("TypeID");
        SharedPreferences sp = activity.getSharedPreferences(
                "KMValueStore", 0);
        int lang = sp.getInt("LangType", 1);
        // The stored language is passed back in, so setLanguage sees no change and skips its
        // reload; it only sets title, button labels and the ad view, leaving loadItems to build
        // the items once.
        setLanguage(activity, lang);
        loadItems(activity);
        // The array is saveState's output: map center, zoom level, mode. String.valueOf followed
        // by parseInt turns the boxed Integers back into ints.
        if (previousState != null) {
            Object[] obj = (Object[]) previousState;
            this.mapCenter = (GeoPoint) obj[0];
            this.zoomLevel = Integer.parseInt(String.valueOf(obj[1]));
            this.mode = Integer.parseInt(String.valueOf(obj[2]));
        } else if (NetworkUtils.isNetworkAvailable(activity)) {
            this.mode = 0;
        } else {
            this.mode = 1;
        }
        // Runs after mode and saved position are settled, so either the restored zoom and center
        // or the defaults are applied.
        setupMap(activity);
        ((ImageButton) activity.findViewById(ViewIds.copyRightButton))
                .setOnClickListener(new CopyRightClickListener2(this));
        ((ImageButton) activity.findViewById(ViewIds.aboutUsButton))
                .setOnClickListener(new AboutUsClickListener(this));
        ((ImageButton) activity.findViewById(ViewIds.searchButton))
                .setOnClickListener(new SearchClickListener2(this));
        this.mapButton = (ImageButton) activity
                .findViewById(ViewIds.mapButton);
        this.mapButton.setOnClickListener(new MapButtonListener(this));
        this.listButton = (ImageButton) activity
                .findViewById(ViewIds.listButton);
        this.listButton.setOnClickListener(new ListButtonListener(this));
        Button languageButton = (Button) activity
                .findViewById(ViewIds.languageButton1);
        languageButton.setOnClickListener(new LanguageButtonListener(this));
        boolean showLangEng = sp.getBoolean("ShowLangEng", false);
        // This runs after setLanguage, so ShowLangEng alone decides the first language button's
        // final visibility, overriding what setLanguage set.
        if (showLangEng) languageButton.setVisibility(View.VISIBLE);
        else languageButton.setVisibility(View.GONE);
        ((Button) activity.findViewById(ViewIds.languageButton2))
                .setOnClickListener(new LanguageButtonListener2(this));
        ((Button) activity.findViewById(ViewIds.languageButton3))
                .setOnClickListener(new LanguageButtonListener3(this));
        // Called only after mapButton and listButton are assigned, because setViewMode changes
        // their visibility.
        this.setViewMode(activity, mode);
        ((ImageButton) activity.findViewById(ViewIds.infoButton))
                .setOnClickListener(new InfoClickListener(this));
        // The loader is not stored; this screen keeps no reference to it.
        new AdBannerLoader(activity);
    }

    /**
     * Mode 0 shows the map and the map button and hides the list and list button; any other mode
     * does the reverse. Any open marker callout is hidden on every switch, and a null overlay,
     * left when no rows loaded, is skipped.
     */
    final void setViewMode(Activity activity, int mode) {
        this.mode = mode;
        LinearLayout listView = (LinearLayout) activity
                .findViewById(ViewIds.listLayout);
        if (0 == mode) {
            this.mapView.setVisibility(View.VISIBLE);
            this.mapButton.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            this.listButton.setVisibility(View.GONE);
        } else {
            this.mapView.setVisibility(View.GONE);
            this.mapButton.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            this.listButton.setVisibility(View.VISIBLE);
        }
        if (this.overlay != null) this.overlay.hideCallout();
    }

    private static void styleInactive(Button button) {
        button.setBackgroundResource(LayoutIds.inactiveButtonBackground);
        button.setVisibility(View.GONE);
    }

    /**
     * Cancels the old controller's timer before replacing it, so the replaced controller's timer
     * is stopped rather than left behind.
     */
    private void resetWebView(Activity activity) {
        if (this.webHelper != null) {
            this.webHelper.cancelTimer();
        }
        WebView browser = (WebView) activity.findViewById(ViewIds.adWebView);
        this.webHelper = new AdController(activity, browser);
    }

    /**
     * Applies a language value (1, 2 or 3 from the buttons) to the title, language buttons and
     * ads. Text comes from column c(language+1) of table tx, so language 2 reads c3. When the
     * value differs from the stored LangType, it also stores the new title and language and
     * rebuilds markers and list.
     */
    final void setLanguage(Activity activity, int newLanguage) {
        SharedPreferences sp = activity.getSharedPreferences(
                "KMValueStore", 0);
        String packageName = sp.getString("PackageName", "");
        String databaseName = sp.getString("DatabaseName1", "");
        int currentLang = sp.getInt("LangType", 1);
        String title = sp.getString("AppTitle",
                "");
        AssetDatabaseHelper databaseHelper = new AssetDatabaseHelper(activity, packageName,
                databaseName);
        try {
            databaseHelper.openDatabase();
        } catch (SQLException sqle) {
            // Rethrown unchanged, so a failed open reaches the caller.
            throw sqle;
        }
        // Equal values skip the reload; the constructor relies on this when it passes the stored
        // language.
        if (currentLang != newLanguage) {
            SharedPreferences.Editor editor = sp.edit();
            Cursor cursor = databaseHelper.getReadableDatabase().rawQuery("SELECT c"
                    + (newLanguage + 1) + " as txt from tx where c1 in (1) order by c1", null);
            cursor.moveToFirst();
            // With no tx row 1, the stored AppTitle is kept and shown.
            if (!cursor.isAfterLast()) {
                title = cursor.getString(cursor.getColumnIndex("txt"));
                editor.putString("AppTitle", title);
            }
            cursor.close();
            editor.putInt("LangType", newLanguage);
            // LangType must be committed before loadItems, which reads it to pick the name and
            // label columns.
            editor.commit();
            // Rebuild the markers and the list in the new language
            if (this.overlay != null) this.overlay.release();
            mapView.getOverlays().remove(this.overlay);
            loadItems(activity);
        }
        ((TextView) activity.findViewById(ViewIds.titleText))
                .setText(title);
        // Rows 5, 13 and 14, ordered by c1, label the three language buttons in turn; the labels
        // are set only if the first row exists.
        Cursor cursor2 = databaseHelper.getReadableDatabase().rawQuery(
                "SELECT c" + (newLanguage + 1) + " as txt from tx where c1 in (5,13,14) order by c1", null);
        cursor2.moveToFirst();
        if (!cursor2.isAfterLast()) {
            ((Button) activity.findViewById(ViewIds.languageButton1)).setText(cursor2.getString(cursor2.getColumnIndex("txt")));
            cursor2.moveToNext();
            ((Button) activity.findViewById(ViewIds.languageButton2)).setText(cursor2.getString(cursor2.getColumnIndex("txt")));
            cursor2.moveToNext();
            ((Button) activity.findViewById(ViewIds.languageButton3)).setText(cursor2.getString(cursor2.getColumnIndex("txt")));
        }
        cursor2.close();
        databaseHelper.close();
        Button btnEng = (Button) activity.findViewById(ViewIds.languageButton1);
        Button btnTC = (Button) activity.findViewById(ViewIds.languageButton2);
        Button btnSC = (Button) activity.findViewById(ViewIds.languageButton3);
        // The button for the chosen language is hidden and the others are shown, except the first,
        // which is shown only when ShowLangEng is true and otherwise left as it was.
        if (newLanguage == 1) {
            styleInactive(btnEng);
        } else {
            boolean showeng = sp.getBoolean("ShowLangEng", false);
            if (showeng) {
                styleActive(btnEng);
            }
        }
        if (newLanguage == 2) styleInactive(btnTC);
        else styleActive(btnTC);
        if (newLanguage == 3) styleInactive(btnSC);
        else styleActive(btnSC);
        SharedPreferences.Editor editor = sp.edit();
        String rndkey = "-1";
        // Language 3 maps to key 2, 2 to 3, 1 to 1, and anything else to -1; the key is committed
        // before resetWebView builds the new AdController.
        if (newLanguage == 3) rndkey = "2";
        else if (newLanguage == 2) rndkey = "3";
        else if (newLanguage == 1) rndkey = "1";
        editor.putString("RndKey1", rndkey);
        editor.commit();
        resetWebView(activity);
    }

    private static void styleActive(Button button) {
        button.setBackgroundResource(LayoutIds.activeButtonBackground);
        button.setVisibility(View.VISIBLE);
    }

    /**
     * Queries t2 for rows whose c4 equals typeId and where c8 or c9 is nonzero, ordered by the
     * current language's name column, then builds one list entry per row and one marker per row
     * that has a position.
     */
    private void loadItems(Activity activity) {
        SharedPreferences sp = activity.getSharedPreferences(
                "KMValueStore", 0);
        String packageName = sp.getString("PackageName", "");
        String databaseName = sp.getString("DatabaseName1", "");
        int currentLang = sp.getInt("LangType", 1);
        AssetDatabaseHelper databaseHelper = new AssetDatabaseHelper(activity,
                packageName, databaseName);
        try {
            databaseHelper.openDatabase();
        } catch (SQLException sqle) {
            throw sqle;
        }
        // DName2, DName3 and DName4 come from t2 columns c2, c3 and c7 for languages 1, 2 and 3;
        // unless NotDocSt is true, each gets tx row 61's text in that language appended, with a
        // space only for DName2.
        String sql = "SELECT c1,c5,c6,";
        boolean docst = sp.getBoolean("NotDocSt", false);
        if (docst == false) {
            sql += " (c2)||' '||(SELECT c2 from tx where c1=61) as DName2, " +
                    " (c3)||(SELECT c3 from tx where c1=61) as DName3, " +
                    " (c7)||(SELECT c4 from tx where c1=61) as DName4, ";
        } else {
            sql += " (c2) as DName2, " +
                    " (c3) as DName3, " +
                    " (c7) as DName4, ";
        }
        // CM and CF repeat the labels from tx rows 27 and 28 on every row. Example: LangType 3
        // selects DName4, CM4 and CF4.
        String sql2 = " (SELECT c2 from tx where c1=27) as CM2, " +
                " (SELECT c3 from tx where c1=27) as CM3, " +
                " (SELECT c4 from tx where c1=27) as CM4, " +
                " c8 as CountM, " +
                " (SELECT c2 from tx where c1=28) as CF2, " +
                " (SELECT c3 from tx where c1=28) as CF3, " +
                " (SELECT c4 from tx where c1=28) as CF4, " +
                " c9 as CountF " +
                " FROM t2 where c4=?" +
                " and (c8!=0 or c9!=0) order by DName" + (currentLang + 1);
        sql += sql2;
        Cursor cursor = databaseHelper.getReadableDatabase().rawQuery(sql,
                new String[]{String.valueOf(typeId)});
        // With no rows nothing is built: overlay, adapter and list keep what they had before,
        // which may be null, so setViewMode and setLanguage skip a null overlay.
        if (cursor.getCount() > 0) {
            List<Overlay> mapOverlays = mapView.getOverlays();
            Drawable pinIcon = activity.getResources()
                    .getDrawable(DrawableIds.pinDrawableId);
            // A fresh overlay replaces the field without removing the old one from the map, so
            // callers that reload must remove it first, as setLanguage does.
            this.overlay = new MapMarkerOverlay(this, pinIcon, activity);
            this.overlay.hideCallout();
            ListView listView = (ListView) activity
                    .findViewById(ViewIds.itemList);
            listView.removeAllViewsInLayout();
            List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                String DName = cursor.getString(cursor.getColumnIndex("DName" + (currentLang + 1)));
                // SQLite's || yields NULL when either side is NULL, so a missing name or suffix
                // leaves DName null, which becomes an empty string here.
                if (DName == null) DName = "";
                // Only rows with a position get a map marker
                if (cursor.getInt(cursor.getColumnIndex("c5")) != 0 &&
                        cursor.getInt(cursor.getColumnIndex("c6")) != 0) {
                    // c5 and c6 go straight to GeoPoint, which takes latitude and longitude as
                    // microdegree integers; the marker's snippet carries the row id c1.
                    GeoPoint location = new GeoPoint(cursor.getInt(cursor.getColumnIndex("c5")),
                            cursor.getInt(cursor.getColumnIndex("c6")));
                    final OverlayItem item1 = new OverlayItem(location, DName,
                            cursor.getString(cursor.getColumnIndex("c1")));
                    this.overlay.addItem(item1);
                }
                // Each count line is label, colon, count: CountM 3 gives the row-27 label followed
                // by ": 3".
                String num = cursor.getString(cursor.getColumnIndex("CM" + (currentLang + 1)))
                        + ": " + cursor.getString(cursor.getColumnIndex("CountM"));
                String num2 = cursor.getString(cursor.getColumnIndex("CF" + (currentLang + 1)))
                        + ": " + cursor.getString(cursor.getColumnIndex("CountF"));
                // Keys match the adapter's from array, binding id, name and both count lines to
                // the row views in that order.
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("rowID1", cursor.getString(cursor.getColumnIndex("c1")));
                map.put("txt12", DName);
                map.put("txt22", num);
                map.put("txt32", num2);
                aList.add(map);
            }
            mapOverlays.add(this.overlay);
            this.adapter = new FontSizeAdapter(this, activity, aList,
                    LayoutIds.listItemLayout, new String[]{"rowID1", "txt12", "txt22", "txt32"},
                    new int[]{ViewIds.rowIdText, ViewIds.nameText, ViewIds.countMText, ViewIds.countFText});
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new ListItemClickListener(this));
            listView.setClickable(true);
        }
        cursor.close();
        databaseHelper.close();
    }

    /**
     * Turns off street view, satellite and traffic and applies zoomLevel and mapCenter, filling
     * either from defaults when unset; onResume calls this again to restore the position captured
     * in onPause.
     */
    private void setupMap(Activity activity) {
        mapView.setBuiltInZoomControls(true);
        mapView.setLongClickable(false);
        mapView.setStreetView(false);
        mapView.setSatellite(false);
        mapView.setTraffic(false);
        MapController zooming = mapView.getController();
        if (zoomLevel == 0) zoomLevel = activity.getSharedPreferences("KMValueStore",
                0).getInt("MapZoomLv", 12);
        zooming.setZoom(zoomLevel);
        if (mapCenter == null) {
            // Fallback center, in microdegrees, when neither saved state nor onPause supplied one.
            mapCenter = new GeoPoint(22297610, 114172160);
        }
        zooming.animateTo(mapCenter);
    }

    /**
     * Returns center, zoom and mode in the order the constructor reads previousState. The center
     * is read live from the map, but zoom is the field that onPause refreshes.
     */
    public final Object saveState() {
        Object[] o = new Object[3];
        o[0] = mapView.getMapCenter();
        o[1] = Integer.valueOf(zoomLevel);
        o[2] = Integer.valueOf(mode);
        return o;
    }

    /**
     * Does nothing unless onPause ran since the last refresh; then reapplies the map position,
     * redraws the list, scrolls back to the first visible row and replaces the ad controller.
     */
    public final void onResume(Activity activity) {
        if (pendingRefresh) {
            setupMap(activity);
            ListView listView = (ListView) activity.findViewById(ViewIds.itemList);
            int currentPos = listView.getFirstVisiblePosition();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            listView.setSelection(currentPos);
            resetWebView(activity);
            pendingRefresh = false;
        }
    }

    /**
     * Stops the ad controller's timer but keeps the controller, so a later resetWebView cancels it
     * again and replaces it.
     */
    public final void releaseWebView() {
        if (webHelper != null) {
            webHelper.cancelTimer();
        }
    }

    /**
     * Records the map's zoom and center so setupMap restores them on the next onResume; a nonzero
     * zoom also keeps setupMap from rereading MapZoomLv.
     */
    public final void onPause() {
        pendingRefresh = true;
        zoomLevel = mapView.getZoomLevel();
        mapCenter = mapView.getMapCenter();
    }
}
