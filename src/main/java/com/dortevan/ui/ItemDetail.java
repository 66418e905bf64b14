/*
 * Fills the detail screen for one record. It reads eight caption rows from table tx and one t1 row
 * chosen by the intent's rowID1, then writes them into fixed label and value views by index. It
 * also wires the dial, directions, share, zoom and navigation buttons and starts the ad strip.
 * Everything happens in the constructor against a database helper opened and closed there, and
 * texts stays filled afterwards. The host must call release on destroy to cancel the ad timer.
 */
package com.dortevan.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.dortevan.ads.AdBannerLoader;
import com.dortevan.data.AssetDatabaseHelper;
import com.dortevan.webad.AdController;

/**
 * Detail screen for the t1 row named by the intent's rowID1: name, type, address and phone in the
 * current language, with dial, directions, share, font zoom and the ads.
 */
public final class ItemDetail {
	private AdController helper = null;

	/**
	 * tx rows 32 to 39 in the current language: labels of name, type, address and phone, the
	 * heading, then the three parts of the shared message.
	 */
	String[] texts = new String[8];

	/**
	 * The first four labels pair by index with valueIds. The fifth, the heading, has no value
	 * view, so labelIds is one longer.
	 */
	private static final int[] labelIds = {ViewIds.nameLabel, ViewIds.typeLabel,
			ViewIds.addressLabel, ViewIds.phoneLabel, ViewIds.detailHeading};
	private static final int[] valueIds = {ViewIds.nameText, ViewIds.typeText,
			ViewIds.addressText, ViewIds.phoneText};

	public final void release() {
		if(helper != null) {
			helper.cancelTimer();
		}
	}

	public ItemDetail(Activity activity) {
		activity.setContentView(LayoutIds.detail);

		SharedPreferences prefs = activity.getSharedPreferences("KMValueStore", 0);
		// LangType defaults to 1. It picks both the tx column, c(LangType+1), and the t1/t2 column
		// set further down.
		int langtype = prefs.getInt("LangType", 1);
		((TextView) activity.findViewById(ViewIds.titleText)).setText(prefs.getString("AppTitle", ""));

		AssetDatabaseHelper dbhelper = new AssetDatabaseHelper(activity,
				prefs.getString("PackageName", ""), prefs.getString("DatabaseName1", ""));
		dbhelper.openDatabase();
		SQLiteDatabase db = dbhelper.getReadableDatabase();

		// Rows are ordered by c1, so texts[0] is row 32 and texts[7] is row 39. If fewer rows
		// exist the loop stops early and leaves the later slots null.
		Cursor c = db.rawQuery("SELECT c" + (langtype + 1)
				+ " as txt from tx where c1 between 32 and 39 order by c1", null);
		for (int i = 0; i < texts.length && c.moveToNext(); i++) {
			texts[i] = c.getString(c.getColumnIndex("txt"));
		}
		c.close();
		// Only texts 0 to 4 go to labels; texts 5 to 7 are not shown here.
		for (int i = 0; i < labelIds.length; i++) {
			((TextView) activity.findViewById(labelIds[i])).setText(texts[i]);
		}

		// The name, place and address columns of the language, as the result list reads them.
		int l = langtype == 1 ? 0 : (langtype == 2 ? 1 : 2);
		// For example, LangType 2 gives l = 1, so name is c5, type c3 and address c17. Any
		// LangType other than 1 or 2 falls to the third set.
		String name = new String[] {"c4", "c5", "c12"}[l];
		String type = new String[] {"c2", "c3", "c7"}[l];
		String address = new String[] {"c14", "c17", "c27"}[l];
		// The type comes from a correlated subquery on t2 that matches t1.c6 with t2.c4 = 1.
		// ifnull turns a missing type, address or phone (c11) into an empty string, so only the
		// name can come back null. rowID1 is passed as a bound argument.
		c = db.rawQuery("SELECT " + name + ", ifnull((select t2." + type
				+ " from t2 where t2.c4=1 and t2.c1=t1.c6 limit 1),''), ifnull(" + address
				+ ",''), ifnull(c11,'') FROM t1 where c1=?",
				new String[] {activity.getIntent().getStringExtra("rowID1")});
		// The columns come back as name, type, address, phone, which matches valueIds index by
		// index. With no matching row, the value views keep their layout text.
		if (c.moveToFirst()) {
			for (int i = 0; i < valueIds.length; i++) {
				((TextView) activity.findViewById(valueIds[i])).setText(c.getString(i));
			}
		}
		c.close();
		dbhelper.close();

		((ImageButton) activity.findViewById(ViewIds.dialButton)).setOnClickListener(new DialListener(this));
		((ImageButton) activity.findViewById(ViewIds.directionsButton)).setOnClickListener(new MapDirectionsListener(this));
		((ImageButton) activity.findViewById(ViewIds.shareButton)).setOnClickListener(new ShareListener(this));
		ZoomControls zoomControls = (ZoomControls) activity.findViewById(ViewIds.zoomControls);
		// ZoomControls has separate in and out callbacks; each goes to its own font listener with
		// this screen as owner.
		zoomControls.setOnZoomInClickListener(new FontIncreaseListener2(this));
		zoomControls.setOnZoomOutClickListener(new FontDecreaseListener2(this));
		((ImageButton) activity.findViewById(ViewIds.aboutButton)).setOnClickListener(new AboutMenuListener(this));
		((ImageButton) activity.findViewById(ViewIds.copyRightButton)).setOnClickListener(new CopyrightButtonListener(this));
		((ImageButton) activity.findViewById(ViewIds.searchButton)).setOnClickListener(new SearchMenuListener(this));
		((ImageButton) activity.findViewById(ViewIds.homeButton)).setOnClickListener(new HomeButtonListener(this));

		// Runs after every label and value has been bound, so all of them get the stored size.
		applyFontSizes(activity);
		helper = new AdController(activity, (WebView) activity.findViewById(ViewIds.adWebView));
		new AdBannerLoader(activity);
	}

	/**
	 * Sizes the values at fsize and their labels 4 units smaller.
	 */
	final void applyFontSizes(Activity activity) {
		// fsize defaults to 0 when unset. For example, fsize 18 sets the values to 18 and the
		// labels to 14, in TextView's default unit of scaled pixels.
		int fsize = activity.getSharedPreferences("KMValueStore", 0).getInt("fsize", 0);
		for (int id : valueIds) {
			((TextView) activity.findViewById(id)).setTextSize(fsize);
		}
		for (int id : labelIds) {
			((TextView) activity.findViewById(id)).setTextSize(fsize - 4);
		}
	}

	/**
	 * Finishes the activity if isFinish or isHome is set, as the copyright screen does.
	 */
	public static void finishIfRequested(final Activity activity) {
		CopyrightScreen.finishIfRequested(activity);
	}
}
