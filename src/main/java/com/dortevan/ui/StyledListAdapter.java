/*
 * List adapter for the filtered list. SimpleAdapter binds each row from its map, and then every
 * bound text view is restyled from KMValueStore on each getView call. Because of this, a stored
 * font size or colour change shows as soon as rows are redrawn.
 */
package com.dortevan.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

final class StyledListAdapter extends SimpleAdapter {
	private FilteredListView owner;
	/**
	 * The constructor's target ids, kept so getView can find each bound view. Every id must name a
	 * TextView in the row layout, or the cast fails.
	 */
	private int[] to;
    public StyledListAdapter(FilteredListView parentActivity, Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        owner = parentActivity;
        this.to = to;
    }

    /**
     * Applies the stored font size and the palette's text colour to each row after the normal
     * binding: the first text gets fsize, the others fsize-4.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);

	    SharedPreferences prefs = view.getContext().getSharedPreferences("KMValueStore", 0);
	    int fsize = prefs.getInt("fsize", 0);
	    // ItemFontColor, default 0, picks a row of the owner's fontColors, and column 1 holds the
	    // colour string. Color.parseColor throws if that string is not a valid colour.
	    int color = Color.parseColor(owner.fontColors[prefs.getInt("ItemFontColor", 0)][1]);

	    for (int id : to) {
	    	TextView tv = (TextView) view.findViewById(id);
	    	// For example, with fsize 16 the txt1 view is sized 16 and every other bound text 12.
	    	tv.setTextSize(id == ViewIds.txt1 ? fsize : fsize - 4);
	    	tv.setTextColor(color);
	    }
        return view;
    }

}
