/*
 * Lowers the stored font size by 2 and has ItemDetail reapply it, stopping at the stored minimum.
 */
package com.dortevan.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

final class FontDecreaseListener2 implements View.OnClickListener {

	private ItemDetail owner;

	FontDecreaseListener2(ItemDetail owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View src) {
		
		final Context context = src.getContext();
		final SharedPreferences prefs = context.getSharedPreferences("KMValueStore",
                Activity.MODE_PRIVATE);
        int fsize = prefs.getInt("fsize", 0);
        
        // The size drops only while it is strictly above min_fsize. For example, fsize 14 with a
        // minimum of 12 becomes 12, and a further click does nothing.
        if (fsize > prefs.getInt("min_fsize", 0)) {
                        
                    fsize -= 2;
                    
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("fsize", fsize);
                    // The value is saved before applyFontSizes runs.
                    editor.commit();
                    
                    owner.applyFontSizes((Activity) context);
        }
	}
}
