/*
 * Shows map markers for MapListScreen and, on a tap, fills and displays a popup with the marker's
 * title, snippet and counts read from the asset database. Items are added one at a time through
 * addItem, which repopulates the overlay; the base ItemizedOverlay then calls size and createItem
 * to fetch them. Each tap opens and closes its own database helper and attaches the popup to the
 * map's parent with a margin tied to the map height. After release, which hides and drops the
 * callout, taps and hideCallout can no longer be used.
 */
package com.dortevan.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;
import com.dortevan.data.AssetDatabaseHelper;

import java.util.ArrayList;

final class MapMarkerOverlay extends ItemizedOverlay
{
	PopupView callout;
	
	private MapListScreen mapScreen;
	private Context context;
	private ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();
	
	public MapMarkerOverlay(MapListScreen mapScreen, Drawable defaultMarker, Context context)
	{
		// boundCenterBottom anchors each marker's bottom center on its map point.
		super(boundCenterBottom(defaultMarker));
		this.mapScreen = mapScreen;
		this.context = context;
		
		callout = new PopupView(mapScreen, context, LayoutIds.popup);
	}
	
	public void hideCallout()
	{
		callout.hide();
	}
	
	public void addItem(OverlayItem item)
	{
		items.add(item);
		// populate must follow each add so the overlay rereads size and createItem; without it,
		// new items are not drawn.
		populate();
	}
	
	public void release()
	{
		callout.hide();
		callout = null;
	}

    @Override
    protected OverlayItem createItem(int ordinal) { return items.get(ordinal); }
    
    @Override
    protected boolean onTap(int ordinal)
    {		
		OverlayItem item = items.get(ordinal);
	    
		GeoPoint tappedPoint = item.getPoint();
	    mapScreen.mapView.getController().animateTo(tappedPoint);
	    
    	// Converts 63 dp to pixels with rounding; for example, density 1.5 gives 63*1.5+0.5 = 95.
    	final int offsetY = (int) (63 * context.getResources().getDisplayMetrics().density + 0.5f);
    	
      	View popupView = callout.view;
      	// The snippet is shown as text and is also inserted as the c6 value in the count query, so
      	// it must be a plain SQL value such as a number.
      	String tappedItemValue = item.getSnippet();
      	TextView snipTextView = (TextView)popupView.findViewById(ViewIds.snippetText);
      	snipTextView.setText(tappedItemValue);
      	
      	TextView titleTextView = (TextView)popupView.findViewById(ViewIds.popupTitleText);
      	titleTextView.setText(item.getTitle());
       	
      	SharedPreferences prefs = context.getSharedPreferences("KMValueStore", Context.MODE_PRIVATE);
      	String packageName = prefs.getString("PackageName", "");
      	String databaseName1 = prefs.getString("DatabaseName1", "");
      	int langType = prefs.getInt("LangType", 1);
     
      	AssetDatabaseHelper helper = new AssetDatabaseHelper(context, packageName, databaseName1);
     	try
    	{
      		helper.openDatabase();
    	}
    	catch(SQLException ex)
    	{
    		throw ex;
    	}
      	// Returns one row with two strings, each a tx label (c1 27 or 28) followed by ": " and a
      	// count of t1 rows with c30=0 or c30=1 at this c6, such as "label: 4".
      	String qryF = "SELECT (SELECT c"+(langType+1)+" from tx where c1=27)||': '||(SELECT count(*) from t1 where t1.c30=0 and t1.c6="+tappedItemValue+") as CountM,  "+
    				"(SELECT c"+(langType+1)+" from tx where c1=28)||': '||(SELECT count(*) from t1 where t1.c30=1 and t1.c6="+tappedItemValue+") as CountF ";
	        
      	Cursor cursor = helper.getReadableDatabase().rawQuery(qryF,null);
      	cursor.moveToFirst();
      	String CountM = cursor.getString(cursor.getColumnIndex("CountM")) ;
      	String CountF = cursor.getString(cursor.getColumnIndex("CountF")) ;
      	cursor.close();
      	
      	// Rows come back in c1 order 10, 11, 12; only the third row's text is displayed, on the
      	// text button, after the cursor moves past the first two.
      	String qryL = "SELECT c"+(langType+1)+" as txt from tx where c1 in (10,11,12) order by c1"; 
      	cursor = helper.getReadableDatabase().rawQuery(qryL,null);
		cursor.moveToFirst();
		cursor.getString(cursor.getColumnIndex("txt"));
		
		String genderStr = "";
		boolean ignoreGenderCount = prefs.getBoolean("IgnGenCount", false);
		// With IgnGenCount set, only CountF is shown; otherwise both are shown, three spaces
		// apart.
		if(ignoreGenderCount)
		{
			genderStr = CountF;
		}
		else
		{
			genderStr = CountM+"   "+CountF;
		}
		
		TextView countTextView = (TextView)popupView.findViewById(ViewIds.countText);
		countTextView.setText(genderStr);
		
		cursor.moveToNext();
		
		ImageButton imgBtn = (ImageButton)popupView.findViewById(ViewIds.imageButton);
		cursor.getString(cursor.getColumnIndex("txt"));
		cursor.moveToNext();
		
		Button btn = (Button)popupView.findViewById(ViewIds.textButton);
		btn.setText(cursor.getString(cursor.getColumnIndex("txt")));
		
		// The image button opens the filtered list and the text button closes the popup, each
		// through a listener that holds this overlay.
		imgBtn.setOnClickListener(new OpenFilteredListListener(this));
		cursor.close();
		
      	helper.close();
  
    	btn.setOnClickListener(new CloseClickListener(this));
    	
    	RelativeLayout.LayoutParams layoutParams =
    		new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    	layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    	// animateTo centers the map on the tapped point, so a top margin of half the map height
    	// minus offsetY puts the popup's top offsetY pixels above it; for example, height 800 and
    	// offsetY 95 give a margin of 305.
    	layoutParams.setMargins(0, mapScreen.mapView.getHeight() / 2 - offsetY, 0, 0);
    	// show the popup above the map
    	callout.hide();
    	((ViewGroup)callout.owner.mapView.getParent()).addView(callout.view, layoutParams);
    	callout.visible = true;
	              
    	// Returning true marks the tap as handled.
    	return true;
        
    }

    public boolean onTouchEvent(MotionEvent motionEvent, MapView mapView)
    {
        // The callout is only hidden during a drag.
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE)
        {
            // mapScreen.mapCenter holds the center to compare against; any change during a move
            // hides the popup.
            boolean isMoved = !mapView.getMapCenter().equals(mapScreen.mapCenter);
            if ( isMoved )
            {
            	callout.hide();
            }
        }
        // Returning false leaves the touch to the map, so it can still pan.
        return false;
    }
    
    @Override
    public boolean onTrackballEvent(MotionEvent motionEvent, MapView mapView)
    {
        // Trackball events are never consumed here.
        return false;
    }

    @Override
    public int size() { return items.size(); }
    
    
}
