/*
 * Raises the stored font size by 2 and has ItemDetail reapply it, stopping once max_fsize is
 * reached.
 */
package com.dortevan.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

final class FontIncreaseListener2 implements View.OnClickListener {

	private ItemDetail owner;

	FontIncreaseListener2(ItemDetail owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View src) {
		
		final Context context = src.getContext();
		final SharedPreferences prefs = context.getSharedPreferences("KMValueStore",
                Activity.MODE_PRIVATE);
        int fsize = prefs.getInt("fsize", 0);
        
        // The size grows only while it is strictly below max_fsize. For example, fsize 16 with a
        // maximum of 18 becomes 18, and later clicks change nothing.
        if (fsize < prefs.getInt("max_fsize", 0)) {
                        
                    fsize += 2;
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("fsize", fsize);
                    // The value is saved synchronously before the sizes are reapplied.
                    editor.commit();
                    
                    owner.applyFontSizes((Activity) context);
        }
	}
}
