package com.dortevan.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class CopyRightClickListener implements View.OnClickListener {
    private FilteredListView host;

    CopyRightClickListener(FilteredListView host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        Context context = v.getContext();
        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        intent.setClassName(context, context.getPackageName() + ".CopyRight");
        context.startActivity(intent);
    }

}
