/*
 * Reads the search form's two text fields and five spinners and turns each field that is filled in
 * into an SQL condition. It then starts the Main2 activity, passing the joined conditions as the
 * FilterStr extra and a title taken from the controller's labels. After the start, the
 * controller's timer is replaced by a new ExitTimer.
 */
package com.dortevan.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

/**
 * Click listener that builds a filter from the search fields
 * and opens the result list with it.
 */
final class SearchSubmitListener implements View.OnClickListener {
	
	private MainScreenController owner;

	SearchSubmitListener(MainScreenController owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View src) {
		
		Activity act = (Activity) src.getContext();
		
		String filterStr = "";
		
		String keywordStr = ((EditText)act.findViewById(ViewIds.searchField)).getText().toString().trim();
		// A spinner id of -1 means that filter is skipped below.
		long gender = ((Spinner)act.findViewById(ViewIds.spinner1)).getSelectedItemId();
		long group = ((Spinner)act.findViewById(ViewIds.spinner2)).getSelectedItemId();
		long place = ((Spinner)act.findViewById(ViewIds.spinner3)).getSelectedItemId();
		
		String addressStr = ((EditText)act.findViewById(ViewIds.filterField)).getText().toString().trim();		
		long specialty = ((Spinner)act.findViewById(ViewIds.spinner4)).getSelectedItemId();
		long emergency = ((Spinner)act.findViewById(ViewIds.spinner5)).getSelectedItemId();
		
		// Nothing happens unless at least one field is set; with every field empty, no activity is
		// started.
		if(keywordStr.length() > 0 || gender != -1 || group != -1 || place != -1 ||
				addressStr.length() > 0 || specialty != -1 || emergency != -1) {

			if(keywordStr.length() > 0) {
				// Single quotes are doubled so the keyword stays inside the SQL string literal.
				// The keyword is matched against c4, c5 or c12.
				filterStr += (filterStr == "" ? "" : " and ") +
						" (c4 like '%" + keywordStr.replace("'", "''") + "%' "
						+ " or c5 like '%" + keywordStr.replace("'", "''") + "%' "
						+ " or c12 like '%" + keywordStr.replace("'", "''") + "%') ";

			}
			
			if(gender != -1) {	
				// Conditions are joined with " and ". For example, keyword "a'b" plus gender 1
				// gives "(c4 like '%a''b%' ...) and c30=1".
				filterStr += (filterStr == "" ? "" : " and ") + 
						" c30=" + gender;
			}                    
			

                if(group != -1) {	                    
                		// Here the selected id is tested for membership in c7. For example, group
                		// 4 gives "4 in(c7)".
                		filterStr += (filterStr == "" ? "" : " and ") + 
                            group + " in(c7)";
                }                  
                
                
                if(place != -1) {	                
                	filterStr += (filterStr == "" ? "" : " and ") +
                            " c6=" + place;
                }
                                
                
                // The address text matches c14, c17 or c27, with quotes doubled as for the
                // keyword.
                if(addressStr.length() > 0) {
					filterStr += (filterStr == "" ? "" : " and ") +
							" (c14 like '%" + addressStr.replace("'", "''") + "%' "
							+ " or c17 like '%" + addressStr.replace("'", "''") + "%' "
							+ " or c27 like '%" + addressStr.replace("'", "''") + "%') ";
				}
                
                if(specialty != -1) {	                    
                    		filterStr += (filterStr == "" ? "" : " and ") + 
                            " c8=" + specialty;
                }
                
                
                if(emergency != -1) {	                    
                    		filterStr += (filterStr == "" ? "" : " and ") + 
                            " c31=" + emergency;
                }
	         
			Intent myIntent = new Intent();
	        myIntent.setPackage(act.getPackageName());
	        myIntent.setClassName(act, act.getPackageName() + ".Main2");            
	            
	        myIntent.putExtra("Title_txt", owner.labels[9]);        
	        // The receiver gets raw SQL conditions. For example, place 2 with specialty 5 gives "
	        // c6=2 and  c8=5".
	        myIntent.putExtra("FilterStr", filterStr);
	        
	        act.startActivity(myIntent);	        
	        
	        // The new ExitTimer replaces whatever timer reference the controller held before.
	        owner.timer = new ExitTimer(this,act).start();		

		}
    }
	
	
}
