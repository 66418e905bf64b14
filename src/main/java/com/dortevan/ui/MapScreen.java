/*
 * Builds the map screen on an activity. It shows the app title, configures a MapView, drops one
 * pin at the point given by the starting intent's LocX and LocY extras, then centres the map on
 * that pin. An ad controller is created with the view, and release() stops its timer when the
 * screen goes away.
 */
package com.dortevan.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;
import com.dortevan.ads.AdBannerLoader;
import com.dortevan.webad.AdController;

import java.util.List;

public final class MapScreen {
	
	private AdController helper;
	
	public final void release() {
		
		if(helper != null) {
			helper.cancelTimer();
		}
		
	}
	
	public MapScreen(Activity activity) {
		helper = null;
		
        activity.setContentView(LayoutIds.map);
      
        // get shared preferences to retrieve application title
        SharedPreferences prefs = activity.getSharedPreferences("KMValueStore",
                Activity.MODE_PRIVATE);
       
        String title = prefs.getString("AppTitle", "");
        
        TextView txt = (TextView) activity.findViewById(ViewIds.mapTitleText);
        txt.setText(title);
        
        // initialize map view and settings
        MapView mapView = (MapView)activity.findViewById(ViewIds.mapView);        
        mapView.setBuiltInZoomControls(true);
        mapView.setStreetView(false);
        mapView.setSatellite(false);              
        mapView.setAnimationCacheEnabled(false);    

        MapController controller = mapView.getController();    	
    	controller.setZoom(12);
    	// The second call overrides the first, leaving zoom level 18.
    	controller.setZoom(18);    	
    	
        final Intent startingIntent = activity.getIntent();        
        // The extras must be integer strings in microdegrees, so 1.5 degrees arrives as "1500000".
        // A missing or non-numeric extra makes parseInt throw.
        int lat = Integer.parseInt(startingIntent.getStringExtra("LocX"));        
        int lon = Integer.parseInt(startingIntent.getStringExtra("LocY"));        
        
        List<Overlay> mapOverlays = mapView.getOverlays();
        Drawable drawable = activity.getResources().getDrawable(DrawableIds.pinDrawableId);
        MapOverlay mapOverlay = new MapOverlay(this,drawable,activity);
        
        GeoPoint mapPoint = new GeoPoint(lat,lon);            
        
        // create marker on map view to represent the current point
        OverlayItem overlayItem = new OverlayItem(mapPoint, "Testing", "I'm in Hong Kong!");            
        mapOverlay.addItem(overlayItem);
        // The pin is drawn only once the overlay is in the view's overlay list.
        mapOverlays.add(mapOverlay);    	   
    	   
     	// animateTo scrolls the map to the pin instead of jumping there.
     	controller.animateTo(mapPoint);
        
        if(helper == null) {
         WebView adView = (WebView) activity
                 .findViewById(ViewIds.adWebView);

         helper = new AdController(activity, adView);
        }
        
        new AdBannerLoader(activity);
        
     }
}
