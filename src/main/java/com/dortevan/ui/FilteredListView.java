/*
 * Builds a filtered, styled list screen for an activity from a database bundled with the app. The
 * constructor reads settings from the KMValueStore preferences and loads five localized labels
 * from table tx. It then calls loadList, which splices those labels and the intent's FilterStr
 * into one SELECT over t1 and t2 and hands each row to a StyledListAdapter as a map of strings.
 * applyStyle recolors the list and sets the zoom buttons from stored preferences, and
 * finishIfRequested runs it again, so listView and zoomControls must be assigned before it first
 * runs.
 */
package com.dortevan.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.dortevan.ads.AdBannerLoader;
import com.dortevan.data.AssetDatabaseHelper;
import com.dortevan.data.ColorPalettes;
import com.dortevan.webad.AdController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class FilteredListView {
	/**
	 * Ad controller bound to the ad WebView; releaseWebView cancels its timer.
	 */
	private AdController webHelper = null;
	/**
	 * Stays null when the query returns no rows, which is why applyStyle checks it before
	 * notifying.
	 */
	private StyledListAdapter adapter = null;
	private ListView listView;
	private ZoomControls zoomControls;
	/**
	 * Localized strings read from tx: indexes 0 and 1 are the two gender texts, 2 and 3 the two ER
	 * states, and 4 the ER prefix; loadList embeds them in its SQL.
	 */
	private String[] labels;
	/**
	 * SQL condition taken from the intent's FilterStr extra and placed after WHERE; an empty value
	 * means no WHERE clause at all.
	 */
	private String filterText;
	/**
	 * Palettes indexed by the stored color index; column 1 of each entry is a color string passed
	 * to Color.parseColor.
	 */
	String[][] fontColors = ColorPalettes.darkPalette;
	String[][] bgColors = ColorPalettes.lightPalette;

	public FilteredListView(Activity activity) {
		activity.setContentView(LayoutIds.filteredList);
		Intent i = activity.getIntent();
		String titleMsg = i.getStringExtra("Title_txt");
		filterText = i.getStringExtra("FilterStr");
		// A missing extra becomes empty, so trim and the length check in loadList never see null.
		if (filterText == null)
			filterText = "";
		filterText = filterText.trim();
		TextView tv = (TextView) activity.findViewById(ViewIds.titleText);
		tv.setText(titleMsg);

		SharedPreferences sp = activity.getSharedPreferences("KMValueStore",
				Activity.MODE_PRIVATE);
		String appTitle = sp.getString("AppTitle", "");
		String databaseName = sp.getString("DatabaseName1", "");
		String packageName = sp.getString("PackageName", "");
		int langt = sp.getInt("LangType", 1);

		tv = (TextView) activity.findViewById(ViewIds.appTitleText);
		tv.setText(appTitle);

		labels = new String[5];

		AssetDatabaseHelper dbHelper = new AssetDatabaseHelper(activity,
				packageName, databaseName);

		try {
			dbHelper.openDatabase();
		} catch (SQLException e) {
			throw e;
		}

		SQLiteDatabase localDB = dbHelper.getReadableDatabase();
		// Load message with current locale
		String sql = "SELECT c" + (langt + 1)
				+ " as txt from tx where c1 in (22,27,28,29,30) order by c1";

		Cursor dbCursor = localDB.rawQuery(sql, null);

		dbCursor.moveToFirst();
		// Labels are read only when at least one row exists; with no rows they stay null and are
		// concatenated into loadList's SQL as the text null.
		if (dbCursor.isAfterLast() == false) {

			labels[4] = dbCursor.getString(dbCursor.getColumnIndex("txt"));
			dbCursor.moveToNext();

			labels[0] = dbCursor.getString(dbCursor.getColumnIndex("txt"));
			dbCursor.moveToNext();

			labels[1] = dbCursor.getString(dbCursor.getColumnIndex("txt"));

			dbCursor.moveToNext();

			labels[2] = dbCursor.getString(dbCursor.getColumnIndex("txt"));

			dbCursor.moveToNext();

			labels[3] = dbCursor.getString(dbCursor.getColumnIndex("txt"));

		}

		dbCursor.close();
		dbHelper.close();

		// Must run after labels are filled, because loadList quotes them into its query.
		loadList(activity);

		// These fields are assigned only now, after loadList, and applyStyle below depends on
		// them.
		listView = (ListView) activity.findViewById(ViewIds.itemList);
		zoomControls = (ZoomControls) activity.findViewById(ViewIds.zoomControls);

		SharedPreferences prefs = activity.getSharedPreferences("KMValueStore",
				Context.MODE_PRIVATE);
		int fZoomSpeed = prefs.getInt("fspeed", 0);
		int fZoomAlpha = prefs.getInt("fAlpha", 0);

		zoomControls.setZoomSpeed(fZoomSpeed);
		// Applies the stored alpha to the background of each zoom button child.
		for (int i1 = 0; i1 < zoomControls.getChildCount(); i1++) {
			View view = zoomControls.getChildAt(i1);
			view.getBackground().setAlpha(fZoomAlpha);
		}

		zoomControls.setOnZoomInClickListener(new FontSizeIncreaseListener(this));

		zoomControls.setOnZoomOutClickListener(new FontSizeDecreaseListener(this));

		// Set Copy Right
		ImageButton ib = (ImageButton) activity.findViewById(ViewIds.copyRightButton);
		ib.setOnClickListener(new CopyRightClickListener(this));

		ib = (ImageButton) activity.findViewById(ViewIds.aboutButton);
		ib.setOnClickListener(new AboutNavigationListener(this));

		ib = (ImageButton) activity.findViewById(ViewIds.searchButton);
		ib.setOnClickListener(new SearchClickListener(this));

		ib = (ImageButton) activity.findViewById(ViewIds.homeButton);
		ib.setOnClickListener(new HomeNavClickListener(this));

		applyStyle(activity);
		if (webHelper == null) {
			WebView wv = (WebView) activity.findViewById(ViewIds.adWebView);
			webHelper = new AdController(activity, wv);
		}
		new AdBannerLoader(activity);

	}

	private void loadList(Activity activity) {
		SharedPreferences sp = activity.getSharedPreferences(
				"KMValueStore", Activity.MODE_PRIVATE);

		String databaseName = sp.getString("DatabaseName1", "");
		String packageName = sp.getString("PackageName", "");
		int langt = sp.getInt("LangType", 1);

		AssetDatabaseHelper dbHelper = new AssetDatabaseHelper(activity,
				packageName, databaseName);

		try {
			dbHelper.openDatabase();
		} catch (SQLException e) {
			throw e;
		}

		SQLiteDatabase localDB = dbHelper.getReadableDatabase();
		// Load message with current locale
		String colname = "";
		// langt 1 uses c4, 2 uses c5, and any other value c12 for the displayed name; the address,
		// type and specialty columns below follow the same three-way choice.
		if (langt == 1) {
			colname = "c4";
		} else if (langt == 2) {
			colname = "c5";
		} else {
			colname = "c12";
		}

		colname = colname + " as DName,";
		colname = colname + "ifnull(c10,'') as c10,";
		String addrName = "";
		if (langt == 1) {
			addrName = "c14";
		} else if (langt == 2) {
			addrName = "c17";
		} else {
			addrName = "c27";
		}
		addrName = "ifnull(" + addrName + ",'')";
		addrName = addrName + " as DAddr, ";

		// Inner sub queries
		String gender = " (case when c30=1 then '" + labels[1]
				+ "' else '" + labels[0] + "' end) as Gender, ";

		String docType = "";
		if (langt == 1) {
			docType = "c2";
		} else if (langt == 2) {
			docType = "c3";
		} else {
			docType = "c7";
		}

		// Correlated subquery takes the first t2 row of kind c4 = 1 whose c1 matches t1.c6, or
		// empty text when none matches; Specialty below does the same with kind 3 and t1.c8.
		docType = " ifnull((select t2." + docType
				+ " from t2 where t2.c4=1 and t2.c1=t1.c6 limit 1),'') as DType, ";

		// Builds prefix(state) in SQL: labels[4], then labels[2] in parentheses when c31 is 1,
		// otherwise labels[3].
		String er = " '" + labels[4] + "('||(case when c31=1 then '"
				+ labels[2] + "' else '" + labels[3] + "' end)||')' as ER, ";

		String specialty = "";

		if (langt == 1) {
			specialty = "c2";
		} else if (langt == 2) {
			specialty = "c3";
		} else {
			specialty = "c7";
		}

		specialty = " ifnull((select t2." + specialty
				+ " from t2 where t2.c4=3 and t2.c1=t1.c8 limit 1),'') as Specialty ";

		// With empty filterText the query has no WHERE; otherwise filterText is used verbatim as
		// the condition. Rows are sorted by the localized name.
		String sql = "SELECT c1," + colname + addrName + gender + docType + er
				+ specialty + " FROM t1 " + ((filterText.length() == 0) ? "" : " where ")
				+ filterText + " order by DName";
		Cursor dbCursor = localDB.rawQuery(sql, null);
		int cnt = dbCursor.getCount();
		// With no rows the list is left untouched and adapter keeps its previous value.
		if (cnt > 0) {
			ListView lvList = (ListView) activity.findViewById(ViewIds.itemList);
			lvList.removeAllViewsInLayout();

			ArrayList<Map<String, String>> items = new ArrayList<Map<String, String>>();

			dbCursor.moveToFirst();

			while (dbCursor.isAfterLast() == false) {

				Map<String, String> itemdata = new HashMap<String, String>();
				itemdata.put("rowID1",
						dbCursor.getString(dbCursor.getColumnIndex("c1")));

				// Drname + Gender
				String drName = dbCursor.getString(dbCursor
						.getColumnIndex("DName"));

				if (drName == null) {
					drName = "";
				}

				// Unless IgnGenCount is set, the gender follows the name; for example name A,
				// gender M and specialty S give A   (M)   S.
				if (!sp.getBoolean("IgnGenCount", false))
					drName = drName + "   ("
							+ dbCursor.getString(dbCursor.getColumnIndex("Gender"))
							+ ")";

				drName = drName + "   "
						+ dbCursor.getString(dbCursor.getColumnIndex("Specialty"));

				itemdata.put("txt1", drName);

				String rep = dbCursor.getString(dbCursor.getColumnIndex("c10"));

				// Unless NotDocSt is set, the ER text is appended to c10, which the query already
				// turned from null into empty text.
				if (!sp.getBoolean("NotDocSt", false))
					rep = rep + "   "
							+ dbCursor.getString(dbCursor.getColumnIndex("ER"));

				if (rep == null) {
					rep = "";
				}

				itemdata.put("txt2", rep);

				// DType

				String dType = dbCursor.getString(dbCursor
						.getColumnIndex("DType"));

				if (dType == null) {
					dType = "";
				}

				itemdata.put("txt3", dType);

				// Doctor address
				String docAdd = dbCursor.getString(dbCursor
						.getColumnIndex("DAddr"));

				if (docAdd == null) {
					docAdd = "";
				}
				// Line breaks are removed so the address shows on one line.
				docAdd = docAdd.replace("\n", "");
				itemdata.put("txt4", docAdd);

				items.add(itemdata);

				dbCursor.moveToNext();
			}

			// Keys map by position to the view ids in the second array, so both arrays must keep
			// the same length and order.
			adapter = new StyledListAdapter(this, activity,
					items, LayoutIds.listItem, new String[] { "rowID1", "txt1",
							"txt1a", "txt1b", "txt2", "txt2a", "txt3", "txt4" },
					new int[] { ViewIds.rowId1, ViewIds.txt1, ViewIds.txt1a,
							ViewIds.txt1b, ViewIds.txt2, ViewIds.txt2a, ViewIds.txt3,
							ViewIds.txt4 });

			lvList.setAdapter(adapter);
			lvList.setOnItemClickListener(new DetailClickListener(this));
			lvList.setClickable(true);
		}

		dbCursor.close();
		dbHelper.close();
	}

	final void applyStyle(Activity activity) {
		SharedPreferences prefs = activity.getSharedPreferences("KMValueStore",
				Context.MODE_PRIVATE);
		int iItemFontColor = prefs.getInt("ItemFontColor", 0);
		int iItemBgColor = prefs.getInt("ItemFontBG", 0);
		int iNewFontSize = prefs.getInt("fsize", 0);

		int iMinFontSize = prefs.getInt("min_fsize", 0);
		int iMaxFontSize = prefs.getInt("max_fsize", 0);

		// Indexes below 14 use the palette color as the scrolling cache hint; higher ones use
		// transparent.
		if (iItemBgColor < 14) {
			listView.setCacheColorHint(Color.parseColor(bgColors[iItemBgColor][1]));
		} else {
			listView.setCacheColorHint(Color.TRANSPARENT);
		}
		// The first visible position is saved before restyling and restored after the adapter
		// refresh, so the same row stays at the top.
		int firstVisiblePosition = listView.getFirstVisiblePosition();
		listView.setDivider(new ColorDrawable(Color
				.parseColor(fontColors[iItemFontColor][1])));
		listView.setDividerHeight(2);
		listView.setBackgroundColor(Color.parseColor(bgColors[iItemBgColor][1]));
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		listView.setSelection(firstVisiblePosition);
		// Zoom in stays enabled only while the font size is below the maximum and zoom out only
		// while it is above the minimum; for example fsize 20 with max_fsize 20 disables zoom in.
		zoomControls.setIsZoomInEnabled(iNewFontSize < iMaxFontSize);
		zoomControls.setIsZoomOutEnabled(iNewFontSize > iMinFontSize);
	}

	public final void releaseWebView() {
		if (webHelper != null)
			webHelper.cancelTimer();
	}

	public final void finishIfRequested(Activity activity) {
		applyStyle(activity);
		SharedPreferences prefs = activity.getSharedPreferences("KMValueStore",
				Context.MODE_PRIVATE);

		// Either flag, read from preferences, ends the activity after the style refresh.
		boolean isFinish = prefs.getBoolean("isFinish", false);
		boolean isHome = prefs.getBoolean("isHome", false);

		if ((isFinish) || (isHome)) {
			activity.finish();
		}
	}

}
