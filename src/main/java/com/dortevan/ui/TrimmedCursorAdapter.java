package com.dortevan.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

/**
 * Custom class to trim trailing/leading whitespace (spaces) from Simple Cursor Adapter query results 
 */
final class TrimmedCursorAdapter extends SimpleCursorAdapter {
	private MainScreenController owner;
    public TrimmedCursorAdapter(MainScreenController parentActivity, Context context, int layout, Cursor c,  
    							String[] from, int[] to) {  
        super(context, layout, c, from, to);
        owner = parentActivity;
    }

    /**
     * Trims the text only in the spinnerText field of each row.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {  
        // The super call binds the cursor values first. Trimming before it would be overwritten by
        // the binding.
        View view = super.getView(position, convertView, parent); 
           
        TextView item = (TextView) view.findViewById(ViewIds.spinnerText); 
        String itemStr = item.getText().toString();	        
        // trim() drops all leading and trailing characters at or below U+0020, not just spaces.
        item.setText(itemStr.trim()); 	        
        return view;  
    }
}
