/*
 * List adapter for MapListScreen. It lets SimpleAdapter bind each row, then sizes the row's text
 * from the shared fsize preference. The name text uses fsize directly and both count texts use
 * fsize minus 4, while the IgnGenCount flag hides the countM text.
 */
package com.dortevan.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

final class FontSizeAdapter extends SimpleAdapter {
	private MapListScreen owner;
    public FontSizeAdapter(MapListScreen parentActivity, Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        owner = parentActivity;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);

	    // Preferences are read on every getView call, so a size change shows up as rows are
	    // rebound.
	    SharedPreferences prefs = view.getContext().getSharedPreferences("KMValueStore", 0);
	    
	    int fsize = prefs.getInt("fsize", 0);
	
	    TextView tv1 = (TextView) view.findViewById(ViewIds.nameText);
	    
	    tv1.setTextSize(fsize);
	    
	    TextView tv2 = (TextView) view.findViewById(ViewIds.countMText);    

        if (prefs.getBoolean("IgnGenCount",false)) {
        	tv2.setVisibility(View.GONE);
        }
        
        // For example, fsize 16 gives 16 for the name and 12 for both counts.
        tv2.setTextSize(fsize-4);
        
	    TextView tv3 = (TextView) view.findViewById(ViewIds.countFText);
	    tv3.setTextSize(fsize-4);
        	    
        return view;
    }

}
