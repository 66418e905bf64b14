package com.dortevan.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dortevan.ads.AdBannerLoader;
import com.dortevan.data.AssetDatabaseHelper;
import com.dortevan.webad.AdController;

/**
 * About screen: the app title and tx row 15 in the current language, with copyright, search and
 * home buttons and the ads.
 */
public final class AboutUsScreen {
	/**
	 * Set at the end of the constructor; release checks it for null before cancelling the timer.
	 */
	private AdController helper = null;

	public final void release() {
		if(helper != null) {
			helper.cancelTimer();
		}
	}

    public AboutUsScreen(Activity activity) {
        activity.setContentView(LayoutIds.about);

        SharedPreferences prefs = activity.getSharedPreferences("KMValueStore", 0);
        // LangType defaults to 1. The text column is c(LangType+1), so language 1 reads c2, 2
        // reads c3 and 3 reads c4.
        int langtype = prefs.getInt("LangType", 1);

        ((TextView) activity.findViewById(ViewIds.titleText)).setText(prefs.getString("AppTitle", ""));

        AssetDatabaseHelper dbhelper = new AssetDatabaseHelper(activity,
                prefs.getString("PackageName", ""), prefs.getString("DatabaseName1", ""));
        dbhelper.openDatabase();
        Cursor c = dbhelper.getReadableDatabase().rawQuery(
                "SELECT c" + (langtype + 1) + " as txt from tx where c1 in(15)", null);
        // If tx has no row with c1 = 15, the about text keeps its layout value.
        if (c.moveToFirst()) {
            ((TextView) activity.findViewById(ViewIds.aboutText)).setText(c.getString(c.getColumnIndex("txt")));
        }
        // The cursor and the helper are both closed before the listeners are wired, so the
        // database stays closed while the screen is shown.
        c.close();
        dbhelper.close();

        ((ImageButton) activity.findViewById(ViewIds.copyRightButton))
                .setOnClickListener(new CopyRightClickListener3(this));
        ((ImageButton) activity.findViewById(ViewIds.searchButton))
                .setOnClickListener(new SearchClickListener4(this));
        ((ImageButton) activity.findViewById(ViewIds.homeButton))
                .setOnClickListener(new HomeClickListener3(this));

        helper = new AdController(activity, (WebView) activity.findViewById(ViewIds.adWebView));
        // The loader is created only for what its constructor does; no reference is kept.
        new AdBannerLoader(activity);
    }

    /**
     * Finishes the activity if isFinish or isHome is set, as the copyright screen does.
     */
    public static void finishIfRequested(final Activity activity) {
        CopyrightScreen.finishIfRequested(activity);
    }
}
