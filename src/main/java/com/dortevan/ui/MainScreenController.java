/*
 * Builds the main search screen: it loads localized labels from the tx table, fills five spinners
 * from cursors on the asset database, wires the toolbar buttons and hides sections according to
 * stored flags. The spinner adapters read from the five cursors and from a second database helper,
 * so the constructor leaves them open. closeResources must be called when the screen goes away; it
 * closes them and cancels both timers. finishIfDone is a static check that finishes an activity
 * once isFinish or isHome is set in KMValueStore, as the home listeners do.
 */
package com.dortevan.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dortevan.ads.AdBannerLoader;
import com.dortevan.data.AssetDatabaseHelper;
import com.dortevan.webad.AdController;

public final class MainScreenController
{
	private AdController webHelper = null;
    CountDownTimer timer;
	
	/**
	 * adapters[i] reads cursors[i]; each array holds five entries, one per spinner, from spinner1
	 * to spinner5.
	 */
	private TrimmedCursorAdapter adapters[];
	private Cursor cursors[];
	
	
	/**
	 * The first helper is closed after the label query, and a second one is created that stays
	 * open for the spinner cursors until closeResources.
	 */
	private AssetDatabaseHelper dbHelper;
	
	public MainScreenController(Activity context)
	{
		context.setContentView(LayoutIds.mainLayout);
		
		SharedPreferences prefs = context.getSharedPreferences("KMValueStore", Context.MODE_PRIVATE);
		
		String titleStr = prefs.getString("AppTitle", "");
		String databaseName1 = prefs.getString("DatabaseName1", "");
		String packageName = prefs.getString("PackageName", "");
		// LangType defaults to 1 and picks the text column: tx uses column c(LangType+1), so 1
		// reads c2.
		int langType = prefs.getInt("LangType", 1);
		
		TextView titleTextView = (TextView)context.findViewById(ViewIds.titleText);
		titleTextView.setText(titleStr);
		
		labels = new String[10];
		
		
		dbHelper = new AssetDatabaseHelper(context, packageName, databaseName1);
		
		try
		{
			dbHelper.openDatabase();
		}
		catch(SQLException ex)
		{
			throw ex;
		}
		// Rows come back ordered by c1, so each of the twelve listed ids lands at a fixed position
		// that is read in turn below.
		String qry = "SELECT c"+(langType+1)+" as txt from tx where c1 in (17,18,19,20,21,22,24,27,28,29,30,31) order by c1"; 
		Cursor txCursor = dbHelper.getReadableDatabase().rawQuery(qry,null);
		
		txCursor.moveToFirst();
		// If tx returns no rows, the hints stay unset and every labels entry stays null. Otherwise
		// all twelve rows must exist, because each moveToNext is followed by a read with no check.
		if(txCursor.isAfterLast() == false)
		{
			EditText searchEditText = (EditText)context.findViewById(ViewIds.searchField);
			searchEditText.setHint(txCursor.getString(txCursor.getColumnIndex("txt"))); //17
			
			txCursor.moveToNext();
			labels[0] = txCursor.getString(txCursor.getColumnIndex("txt")); //18
			
			txCursor.moveToNext();
			labels[1] = txCursor.getString(txCursor.getColumnIndex("txt"));//19
			
			txCursor.moveToNext();
			labels[2] = txCursor.getString(txCursor.getColumnIndex("txt"));//20
			
			// The fifth row becomes a hint rather than a label, which is why labels[3] comes from
			// the sixth row.
			txCursor.moveToNext();
			searchEditText = (EditText)context.findViewById(ViewIds.filterField);
			searchEditText.setHint(txCursor.getString(txCursor.getColumnIndex("txt")));//21
			
			txCursor.moveToNext();
			labels[3] = txCursor.getString(txCursor.getColumnIndex("txt"));//22

			txCursor.moveToNext();
			labels[4] = txCursor.getString(txCursor.getColumnIndex("txt"));//24
			
			txCursor.moveToNext();
			labels[5] = txCursor.getString(txCursor.getColumnIndex("txt"));//27	
			
			txCursor.moveToNext();
			labels[6] = txCursor.getString(txCursor.getColumnIndex("txt"));//28
			
			txCursor.moveToNext();
			labels[7] = txCursor.getString(txCursor.getColumnIndex("txt"));//29
			
			txCursor.moveToNext();
			labels[8] = txCursor.getString(txCursor.getColumnIndex("txt"));//30
			
			txCursor.moveToNext();
			labels[9] = txCursor.getString(txCursor.getColumnIndex("txt"));//31
		}
		txCursor.close();
		dbHelper.close();
		
	    adapters = new TrimmedCursorAdapter[5];
	    cursors = new Cursor[5];
	    
		// The same preferences are read again, so the second helper opens the same database as the
		// first.
		SharedPreferences prefs2 = context.getSharedPreferences("KMValueStore", Context.MODE_PRIVATE);
		
		String databaseName12 = prefs2.getString("DatabaseName1", "");
		String packageName2 = prefs2.getString("PackageName", "");
		int langType2 = prefs2.getInt("LangType", 1);
		
		
		dbHelper = new AssetDatabaseHelper(context, packageName2, databaseName12);
		
		try
		{
			dbHelper.openDatabase();
		}
		catch(SQLException ex)
		{
			throw ex;
		}
		
		// CursorAdapter needs a column named _id, so every spinner query supplies one. Here three
		// fixed rows sorted by _id put labels[0] first, then labels[5], then labels[6].
		cursors[0] = dbHelper.getReadableDatabase().rawQuery("SELECT -1 as _id, '"+labels[0]+"' as txt "+
								" union "+
								"SELECT 0 as _id, '"+labels[5]+"' as txt "+
								" union "+
								"SELECT 1 as _id, '"+labels[6]+"' as txt "+
								" order by _id",null);

		adapters[0] = new TrimmedCursorAdapter(this, context, LayoutIds.spinnerItem, cursors[0], new String[] {"txt"}, new int[] {ViewIds.spinnerText});
		Spinner s0 = (Spinner) context.findViewById(ViewIds.spinner1);
		s0.setAdapter(adapters[0]);
		
		// The placeholder starts with a space, so ordering by txt puts it ahead of entries that
		// begin with any higher character, and the outer select trims the space off. The column is
		// c7 when LangType is 3 and c(LangType+1) otherwise, so 2 gives c3.
		qry = "select _id, trim(txt) as txt from (SELECT -1 as _id, ' "+labels[1]+"' as txt "+
							" union "+
							"SELECT c1 as _id, c"+(langType2==3?7:langType2+1)+" as txt from t2 where c4=2 "+
							" order by txt)";
		cursors[1] = dbHelper.getReadableDatabase().rawQuery(qry,null);
	    adapters[1] = new TrimmedCursorAdapter(this, context, LayoutIds.spinnerItem, cursors[1], new String[] {"txt"}, new int[] {ViewIds.spinnerText});
		Spinner s1 = (Spinner) context.findViewById(ViewIds.spinner2);
		s1.setAdapter(adapters[1]);
		
		// Same placeholder scheme as spinner2, limited to t2 rows with c4=1 where c8 or c9 is
		// non-zero.
		qry = "select _id, trim(txt) as txt from (SELECT -1 as _id, ' "+labels[2]+"' as txt "+
				" union "+
				"SELECT c1 as _id, c"+(langType2==3?7:langType2+1)+" as txt from t2 where c4=1 and (c8!=0 or c9!=0) "+
				" order by txt)";
		cursors[2] = dbHelper.getReadableDatabase().rawQuery(qry,null);
		adapters[2] = new TrimmedCursorAdapter(this, context, LayoutIds.spinnerItem, cursors[2], new String[] {"txt"}, new int[] {ViewIds.spinnerText});
		Spinner s2 = (Spinner) context.findViewById(ViewIds.spinner3);
		s2.setAdapter(adapters[2]);
		
		// Same scheme again, using labels[4] and the t2 rows with c4=3.
		qry = "select _id, trim(txt) as txt from (SELECT -1 as _id, ' "+labels[4]+"' as txt "+
		" union "+
		"SELECT c1 as _id, c"+(langType2==3?7:langType2+1)+" as txt from t2 where c4=3 "+
		" order by txt)";
		cursors[3] = dbHelper.getReadableDatabase().rawQuery(qry,null);
		adapters[3] = new TrimmedCursorAdapter(this, context, LayoutIds.spinnerItem, cursors[3], new String[] {"txt"}, new int[] {ViewIds.spinnerText});
		Spinner s3 = (Spinner) context.findViewById(ViewIds.spinner4);
		s3.setAdapter(adapters[3]);
		
		// Sorting by _id shows labels[3] (-1), then labels[8] (0), then labels[7] (1), an order
		// that differs from the written order.
		qry = "SELECT -1 as _id, '"+labels[3]+"' as txt "+
		" union "+
				"SELECT 1 as _id, '"+labels[7]+"' as txt "+
				" union "+
				"SELECT 0 as _id, '"+labels[8]+"' as txt "+
				" order by _id";
		
		cursors[4] = dbHelper.getReadableDatabase().rawQuery(qry,null);
		adapters[4] = new TrimmedCursorAdapter(this, context, LayoutIds.spinnerItem, cursors[4], new String[] {"txt"}, new int[] {ViewIds.spinnerText});
		Spinner s4 = (Spinner) context.findViewById(ViewIds.spinner5);
		s4.setAdapter(adapters[4]);

		//submit button for search
		ImageButton submitSearchBtn = (ImageButton)context.findViewById(ViewIds.searchSubmitButton);
		submitSearchBtn.setOnClickListener(new SearchSubmitListener(this));
		
		//copyright button icon
		ImageButton copyrightIconButton = (ImageButton)context.findViewById(ViewIds.copyrightButton);
 		copyrightIconButton.setOnClickListener(new CopyrightMenuListener(this));
        
 		//aboutUs button icon
 		ImageButton aboutusIconButton = (ImageButton)context.findViewById(ViewIds.aboutUsButton);
 		aboutusIconButton.setOnClickListener(new AboutUsClickListener2(this));
 		
 		//home button icon
 		ImageButton homeIconButton = (ImageButton)context.findViewById(ViewIds.homeButton);
 		homeIconButton.setOnClickListener(new HomeClickListener(this));
 		
 		SharedPreferences prefs3 = context.getSharedPreferences("KMValueStore", Context.MODE_PRIVATE);
		// When IgnGenCount is true the count layout is hidden; MapMarkerOverlay reads the same
		// flag and then shows only one count.
		boolean ignoreGenderCount = prefs3.getBoolean("IgnGenCount", false);
		if(ignoreGenderCount)
		{
			RelativeLayout countLayout = (RelativeLayout)context.findViewById(ViewIds.countLayout);
			countLayout.setVisibility(View.GONE);
		}
			
			
		// When NotDocSt is true, all four doc layouts are hidden together.
		boolean ignoreDownSearch = prefs3.getBoolean("NotDocSt", false);
		if(ignoreDownSearch)
		{
			RelativeLayout docL1 = (RelativeLayout)context.findViewById(ViewIds.docLayout1);
			RelativeLayout docL2 = (RelativeLayout)context.findViewById(ViewIds.docLayout2);
			RelativeLayout docL3 = (RelativeLayout)context.findViewById(ViewIds.docLayout3);
			RelativeLayout docL4 = (RelativeLayout)context.findViewById(ViewIds.docLayout4);
			
			docL1.setVisibility(View.GONE);
			docL2.setVisibility(View.GONE);
			docL3.setVisibility(View.GONE);
			docL4.setVisibility(View.GONE);
		}
 		
		if(webHelper == null)
		{
			WebView webV = (WebView)context.findViewById(ViewIds.adWebView);
			// The AdController is kept so that closeResources can cancel its timer.
			webHelper = new AdController(context, webV);
		}
 		
		new AdBannerLoader(context);
	}
	
	/**
	 * Finishes the given activity when either isFinish or isHome is true in KMValueStore; this
	 * method only reads the flags and never resets them.
	 */
	public static void finishIfDone(Activity context)
	{
		SharedPreferences prefs = context.getSharedPreferences("KMValueStore", Context.MODE_PRIVATE);
		if(prefs.getBoolean("isFinish", false) || 
				prefs.getBoolean("isHome", false))
		{
			context.finish();
		}
	}
	
	public final void closeResources()
	{
		// A cursor is closed only if it is present and still open, so a second call closes nothing
		// twice.
		if(cursors[0]!=null)if(!cursors[0].isClosed())cursors[0].close();
		if(cursors[1]!=null)if(!cursors[1].isClosed())cursors[1].close();
		if(cursors[2]!=null)if(!cursors[2].isClosed())cursors[2].close();
		if(cursors[3]!=null)if(!cursors[3].isClosed())cursors[3].close();
		if(cursors[4]!=null)if(!cursors[4].isClosed())cursors[4].close();
		
		if (dbHelper != null) dbHelper.close();
		// timer is package-visible and is cancelled only if something has assigned it.
		if (timer != null) timer.cancel();
		if (webHelper != null) webHelper.cancelTimer();
	}
	
	/**
	 * Ten localized strings filled by the constructor's tx query; all stay null when that query
	 * returns no rows.
	 */
	String[] labels;
}
