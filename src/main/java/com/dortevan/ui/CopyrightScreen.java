package com.dortevan.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortevan.ads.AdBannerLoader;
import com.dortevan.data.AssetDatabaseHelper;
import com.dortevan.data.AssetReader;
import com.dortevan.webad.AdController;

public final class CopyrightScreen {
	/**
	 * Created once in the constructor; release() cancels its timer only when it exists.
	 */
	private AdController helper = null;

	public final void release() {
		
		if(helper != null) {
			helper.cancelTimer();
		}
		
	}
	
    public CopyrightScreen(Activity activity) {

        activity.setContentView(LayoutIds.copyright);

        SharedPreferences prefs = activity.getSharedPreferences("KMValueStore",
                0);

        String title = prefs.getString("AppTitle",
                "");
        String datname = prefs.getString("DatabaseName1",
                "");
        String packageName = prefs.getString("PackageName",
                ""); // use db package
        // LangType defaults to 1 and selects both the text column read from the tx table and the
        // HTML file loaded below.
        int langtype = prefs.getInt("LangType", 1);

        TextView txt1 = (TextView) activity.findViewById(ViewIds.copyrightTitleText);
        txt1.setText(title);

        TextView tvCopyright = (TextView) activity.findViewById(ViewIds.copyrightText);

        // Placeholder text that stays if the query below returns no row.
        tvCopyright.setText("Copyright");

        AssetDatabaseHelper dbhelper = new AssetDatabaseHelper(activity,
                packageName, datname);
        try {

            dbhelper.openDatabase();

        } catch (SQLException sqle) {

            // A failed open is rethrown, so construction stops instead of continuing without a
            // database.
            throw sqle;

        }

        SQLiteDatabase db = dbhelper.getReadableDatabase();

        String langstr = "txt";

        // the text column for a language is c(langtype + 1)
        String sql1 = "SELECT c" + (langtype + 1) + " as " + langstr
                + " from tx where c1 in(16) order by c1";

        // For example, with LangType 2 this reads column c3 of the row whose c1 is 16.
        Cursor c = db.rawQuery(sql1, null);

        c.moveToFirst();
        // Only the first matching row is used.
        if (c.isAfterLast() == false) {

            tvCopyright.setText(c.getString(c.getColumnIndex(langstr)));

        }

        c.close();
        dbhelper.close();

        SharedPreferences prefs2 = activity.getSharedPreferences(
                "KMValueStore", 0);

        int langtype2 = prefs2.getInt("LangType", 1);

        String filename ="copyright.html";
        
        if (langtype2 == 3) {

            filename = "copyright_gb.html";
            
        }
        
        WebView wv = (WebView) activity.findViewById(ViewIds.copyrightWebView);

        String strAssetsHtml = AssetReader.readAsset(activity, filename);
        
        // The asset text is passed in directly as HTML decoded as UTF-8.
        wv.loadDataWithBaseURL(null, strAssetsHtml, "text/html", "utf-8", null);
                
        wv.getSettings().setBuiltInZoomControls(true);

        ImageButton header_img = (ImageButton) activity
                .findViewById(ViewIds.headerImage);
        header_img.setVisibility(android.view.View.GONE);

        ImageButton about_btn = (ImageButton) activity
                .findViewById(ViewIds.aboutButton);
        about_btn.setOnClickListener(new AboutClickListener(this));

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) about_btn.getLayoutParams();
        // Pins the about button to the right edge of its RelativeLayout parent.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
        about_btn.setLayoutParams(layoutParams);

        ImageButton search_btn = (ImageButton) activity
                .findViewById(ViewIds.searchButton);
        search_btn.setOnClickListener(new SearchClickListener3(this));
        ImageButton home_btn = (ImageButton) activity
                .findViewById(ViewIds.homeButton);
        home_btn.setOnClickListener(new HomeClickListener2(this));

        if(helper == null) {
            WebView adView = (WebView) activity
                    .findViewById(ViewIds.adWebView);

            helper = new AdController(activity, adView);   
        } 
        
        new AdBannerLoader(activity);
    }
    
    public static void finishIfRequested(final Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(
                "KMValueStore", 0);
        // Either flag finishes the activity, and neither is reset here, so both stay set for later
        // checks.
        if (prefs.getBoolean("isFinish", false)
                || prefs.getBoolean("isHome", false)) {
            activity.finish();
        }
    }
}
