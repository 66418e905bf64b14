/*
 * Opens the Main2 activity for a tapped map list row, passing the row's txt12 text as the title
 * and a filter string built from its rowID1.
 */
package com.dortevan.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.Map;

final class ListItemClickListener implements AdapterView.OnItemClickListener
{
	private MapListScreen mapScreen;
	
	ListItemClickListener(MapListScreen mapScreen)
	{
		this.mapScreen = mapScreen;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> a, View b, int position, long id)
	{
		Context context = b.getContext();
		
		Intent intent = new Intent();
		intent.setPackage(context.getPackageName());
		intent.setClassName(context, context.getPackageName()+".Main2");
		 
		// Items must be HashMap<String,String> entries with rowID1 and txt12 keys.
		@SuppressWarnings("unchecked")
		final Map<String, String> item = (HashMap<String, String>) a.getItemAtPosition(position);
		final String idFilter = item.get("rowID1");
		
		intent.putExtra("Title_txt", item.get("txt12"));
		// The filter is the id appended to " c6=", so rowID1 "42" gives " c6=42", and a missing id
		// gives " c6=null".
		intent.putExtra("FilterStr", " c6="+idFilter);
		
    	context.startActivity(intent); 
	}
}
