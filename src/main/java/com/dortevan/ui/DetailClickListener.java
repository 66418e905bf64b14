/*
 * Starts the Main3 activity for a tapped list row and passes that row's rowID1 value on as an
 * intent extra of the same name.
 */
package com.dortevan.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.Map;

final class DetailClickListener implements AdapterView.OnItemClickListener
{
	private FilteredListView screen;
	
    DetailClickListener(FilteredListView screen)
    {
    	this.screen = screen;
    }
    
    @Override
	public final void onItemClick(AdapterView<?> view, View button, int position, long rowId)
	{
		Context context = button.getContext();
		Intent intent = new Intent();
		intent.setPackage(context.getPackageName());
		intent.setClassName(context, context.getPackageName()+".Main3");
		
		// The adapter's items must be HashMap<String,String> entries carrying a rowID1 key; any
		// other item type throws ClassCastException here.
		@SuppressWarnings("unchecked")
		Map<String, String> item = (HashMap<String, String>)view.getItemAtPosition(
				position);
		String idstr = item.get("rowID1");
		
		// If the map has no rowID1 key, idstr is null and the extra is stored as null.
		intent.putExtra("rowID1", idstr);
		context.startActivity(intent);
	}
}
