package com.dortevan.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

final class MapDirectionsListener implements View.OnClickListener {

	private ItemDetail owner;

	MapDirectionsListener(ItemDetail owner) {
		this.owner = owner;
	}

	// cuts the string after the first occurrence of searchStr, unless it is at the start or missing
	private static String truncateAfter(String targetStr, String searchStr) {
		String tempStr = targetStr;
		if(tempStr.indexOf(searchStr) > 0) {
			tempStr = tempStr.substring(0, tempStr.indexOf(searchStr) + searchStr.length());
		} 
		
		return tempStr;
	}
	
	/**
	 * Cuts the address after each marker in turn and opens a map search for the result.
	 */
	@Override
	public final void onClick(View src) {
		
		final Context context = src.getContext();
		
		Activity act = (Activity)context;
		
		TextView tv = (TextView)act.findViewById(ViewIds.addressText);

		String searchStr = (String) tv.getText();

		// Each cut works on the already-shortened text, so the earliest marker in this list that
		// occurs past the start decides the end.
		searchStr = truncateAfter(searchStr, "樓");
		searchStr = truncateAfter(searchStr, "楼");
		searchStr = truncateAfter(searchStr, "號");
		searchStr = truncateAfter(searchStr, "号");
		searchStr = truncateAfter(searchStr, "商場");
		searchStr = truncateAfter(searchStr, "商场");
		searchStr = truncateAfter(searchStr, "廣場");
		searchStr = truncateAfter(searchStr, "广场");		
		
		// The 0,0 coordinates with a q parameter make the map app search for the text instead of a
		// point. The text is encoded so that characters such as # or & stay part of the address.
		String geocodeStr = "geo:0,0?q=" + Uri.encode(searchStr);
        
        context.startActivity(new Intent(Intent.ACTION_VIEW, 
        		    Uri.parse(geocodeStr)));            
	}
}
