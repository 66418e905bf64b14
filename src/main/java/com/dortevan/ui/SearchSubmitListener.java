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

	/**
	 * Builds a WHERE fragment from the non-empty fields and opens Main2 with it. If every field is
	 * empty, nothing happens.
	 */
	@Override
	public final void onClick(View src) {
		
		Activity act = (Activity) src.getContext();
		
		String filterStr = "";
		
		String keywordStr = ((EditText)act.findViewById(ViewIds.keywordEdit)).getText().toString().trim();
		// A spinner returns -1 when nothing is selected, and -1 means the field is not used.
		long district = ((Spinner)act.findViewById(ViewIds.districtSpinner)).getSelectedItemId();
		long categoryGroup = ((Spinner)act.findViewById(ViewIds.categoryGroupSpinner)).getSelectedItemId();
		long category = ((Spinner)act.findViewById(ViewIds.categorySpinner)).getSelectedItemId();
		
		String buildingStr = ((EditText)act.findViewById(ViewIds.buildingEdit)).getText().toString().trim();		
		long property = ((Spinner)act.findViewById(ViewIds.propertySpinner)).getSelectedItemId();
		long propertyType = ((Spinner)act.findViewById(ViewIds.propertyTypeSpinner)).getSelectedItemId();
		
		if(keywordStr.length() > 0 || district != -1 || categoryGroup != -1 || category != -1 ||
				buildingStr.length() > 0 || property != -1 || propertyType != -1) {

			// Single quotes are doubled so the text stays inside the SQL string literal. A keyword
			// matches c4, c5 or c12.
			if(keywordStr.length() > 0) {
				filterStr += (filterStr == "" ? "" : " and ") +
						" (c4 like '%" + keywordStr.replace("'", "''") + "%' "
						+ " or c5 like '%" + keywordStr.replace("'", "''") + "%' "
						+ " or c12 like '%" + keywordStr.replace("'", "''") + "%') ";

			}
			
			if(district != -1) {	
				// Conditions are joined with " and ". For example, keyword "a'b" plus district 3
				// gives "(c4 like '%a''b%' ...) and c30=3".
				filterStr += (filterStr == "" ? "" : " and ") + 
						" c30=" + district;
			}                    
			

                if(categoryGroup != -1) {	                    
                		// "id in(c7)" is true when c7 equals the selected id.
                		filterStr += (filterStr == "" ? "" : " and ") + 
                            categoryGroup + " in(c7)";
                }                  
                
                
                if(category != -1) {	                
                	filterStr += (filterStr == "" ? "" : " and ") +
                            " c6=" + category;
                }
                                
                
                // The building text matches c14, c17 or c27, with quotes doubled as for the
                // keyword.
                if(buildingStr.length() > 0) {
					filterStr += (filterStr == "" ? "" : " and ") +
							" (c14 like '%" + buildingStr.replace("'", "''") + "%' "
							+ " or c17 like '%" + buildingStr.replace("'", "''") + "%' "
							+ " or c27 like '%" + buildingStr.replace("'", "''") + "%') ";
				}
                
                if(property != -1) {	                    
                    		filterStr += (filterStr == "" ? "" : " and ") + 
                            " c8=" + property;
                }
                
                
                if(propertyType != -1) {	                    
                    		filterStr += (filterStr == "" ? "" : " and ") + 
                            " c31=" + propertyType;
                }
	         
			Intent myIntent = new Intent();
	        myIntent.setPackage(act.getPackageName());
	        myIntent.setClassName(act, act.getPackageName() + ".Main2");            
	            
	        myIntent.putExtra("Title_txt", owner.labels[9]);        
	        myIntent.putExtra("FilterStr", filterStr);
	        
	        act.startActivity(myIntent);	        
	        
	        // The timer reference is kept on the owner.
	        owner.timer = new ExitTimer(this,act).start();		

		}
    }
	
	
}
