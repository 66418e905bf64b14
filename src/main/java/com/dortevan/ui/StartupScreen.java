/*
 * Prepares the bundled km_v.sqlite database, recreating it when the SQLVersion preference is newer
 * than the version in its ts table, then copies startup settings into the KMValueStore
 * preferences. Language, package and database name are written first; the later steps read them
 * back to label the title, submit button and keyword hint and to store font size and colors. The
 * constructor ends by starting a SplashTimer, and openMainScreen opens Main1b for TypeID 1 and
 * finishes this activity.
 */
package com.dortevan.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortevan.data.AssetDatabaseHelper;

import java.io.IOException;

public final class StartupScreen {
    boolean loading;
    Activity activity;

    public StartupScreen(Activity activity, String pkg) {
        loading = false;
        this.activity = activity;
        this.activity.setContentView(LayoutIds.startupLayout);
        AssetDatabaseHelper databaseHelper = new AssetDatabaseHelper(
                this.activity, pkg, "km_v.sqlite");
        try {
            databaseHelper.prepareDatabase();
        } catch (IOException ioe) {
            // A failed copy becomes an Error, so startup stops here.
            throw new Error("Unable to create database");
        }
        try {
            databaseHelper.openDatabase();
        } catch (SQLException sqle) {
            throw sqle;
        }
        SharedPreferences sp = this.activity.getSharedPreferences(
                "KMValueStore", 0);
        boolean needUpdate = false;
        // SQLVersion defaults to 4 and ts.c1 holds the database's own version. Example: SQLVersion
        // 5 with c1 4 triggers recreation; an empty ts table never does.
        int version = sp.getInt("SQLVersion", 4);
        Cursor cursor = databaseHelper.getReadableDatabase().rawQuery("SELECT c1 FROM ts", null);

        // Recreate the local database when its version is below SQLVersion
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            final int currentVer = cursor.getInt(cursor.getColumnIndex("c1"));
            if (version > currentVer)
                needUpdate = true;
        }
        cursor.close();
        if (needUpdate) {
            // The helper is closed before the file is deleted and prepared again, then reopened
            // for the reads below.
            databaseHelper.close();
            try {
                databaseHelper.deleteDatabase();
                databaseHelper.prepareDatabase();
            } catch (IOException ioe) {
                throw new Error("Unable to create database");
            }
            try {
                databaseHelper.openDatabase();
            } catch (SQLException sqle) {
                throw sqle;
            }
        }
        Cursor cursor2 = databaseHelper.getReadableDatabase().rawQuery("SELECT * FROM ts", null);
        // Language defaults to 1 when ts has no row; otherwise ts.c4 is used.
        int lang = 1;
        cursor2.moveToFirst();
        if (!cursor2.isAfterLast()) {
            lang = cursor2.getInt(cursor2.getColumnIndex("c4"));
        }
        cursor2.close();
        databaseHelper.close();
        // PackageName and DatabaseName1 are committed here because the helpers below and in
        // MapListScreen are built from them.
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("LangType", lang);
        editor.putString("PackageName", pkg);
        editor.putString("DatabaseName1",
                "km_v.sqlite");
        editor.putBoolean("isFinish", false);
        editor.putBoolean("isHome", false);
        editor.commit();
        // The app name string stays the title when tx has no rows 1 to 3; otherwise tx row 1
        // replaces it.
        String title = this.activity.getString(StringIds.appName);
        SharedPreferences sp2 = this.activity.getSharedPreferences(
                "KMValueStore", 0);

        String pkg2 = sp2.getString("PackageName", "");
        String db = sp2.getString("DatabaseName1", "");
        int lang2 = sp2.getInt("LangType", 1);
        AssetDatabaseHelper databaseHelper2 = new AssetDatabaseHelper(activity,
                pkg2, db);
        try {
            databaseHelper2.openDatabase();
        } catch (SQLException sqle) {
            throw sqle;
        }
        // Rows 1, 2 and 3 in column c(language+1), ordered by c1, give the title, submit button
        // text and keyword hint; language 1 reads c2.
        Cursor cursor3 = databaseHelper2.getReadableDatabase().rawQuery(
                "SELECT c" + (lang2 + 1) + " as txt from tx where c1 in (1,2,3) order by c1", null);
        cursor3.moveToFirst();
        if (!cursor3.isAfterLast()) {
            title = cursor3.getString(cursor3.getColumnIndex("txt"));
            ((TextView) this.activity.findViewById(ViewIds.startTitleText)).setText(title);
            cursor3.moveToNext();
            ((Button) this.activity.findViewById(ViewIds.submitButton)).setText(cursor3.getString(cursor3.getColumnIndex("txt")));
            cursor3.moveToNext();
            ((EditText) this.activity.findViewById(ViewIds.keywordInput)).setHint(cursor3.getString(cursor3.getColumnIndex("txt")));
        }
        cursor3.close();
        databaseHelper2.close();
        SharedPreferences.Editor editor3 = sp2.edit();
        // AppTitle is stored for MapListScreen, which shows it and keeps it unless the language
        // changes.
        editor3.putString("AppTitle", title);
        editor3.commit();
        SharedPreferences sp4 = this.activity.getSharedPreferences("KMValueStore", 0);
        String pkg4 = sp4.getString("PackageName", "");
        String db4 = sp4.getString("DatabaseName1", "");
        AssetDatabaseHelper databaseHelper4 = new AssetDatabaseHelper(activity,
                pkg4, db4);
        try {
            databaseHelper4.openDatabase();
        } catch (SQLException sqle) {
            throw sqle;
        }
        Cursor cursor4 = databaseHelper4.getReadableDatabase().rawQuery(
                "SELECT * FROM ts", null);
        cursor4.moveToFirst();
        if (!cursor4.isAfterLast()) {
            SharedPreferences.Editor editor4 = sp4.edit();
            // ts.c3 is the item font size, stored under both ItemFontSize and fsize; c5 and c6
            // become font color and background.
            int sz = cursor4.getInt(cursor4.getColumnIndex("c3"));
            int cr = cursor4.getInt(cursor4.getColumnIndex("c5"));
            int cb = cursor4.getInt(cursor4.getColumnIndex("c6"));
            editor4.putInt("ItemFontSize", sz);
            editor4.putInt("ItemFontColor", cr);
            editor4.putInt("ItemFontBG", cb);
            editor4.putInt("fsize", sz);
            editor4.commit();
        }
        cursor4.close();
        databaseHelper4.close();
        // The timer is kept so cancelTimers can stop it.
        splashTimer = new SplashTimer(this).start();
    }

    /**
     * Starts Main1b in this package with TypeID 1, the extra MapListScreen reads, then finishes
     * this activity so it leaves the back stack.
     */
    static void openMainScreen(StartupScreen screen) {
        Intent intent = new Intent();
        intent.setPackage(screen.activity.getPackageName());
        intent.setClassName(screen.activity, screen.activity.getPackageName() + ".Main1b");
        intent.putExtra("TypeID", "1");
        screen.activity.startActivity(intent);
        screen.activity.finish();
    }

    /**
     * Field initializers run before the constructor body, so this null does not undo the timer
     * assigned at the end of the constructor.
     */
    private CountDownTimer splashTimer = null;
    CountDownTimer delayTimer = null;
    private String typeId = "0";

    /**
     * Returns typeId and the category layout's visibility constant, both as strings.
     */
    public final Object saveState(Activity activity) {
        LinearLayout categoryView = (LinearLayout) activity
                .findViewById(ViewIds.categoryLayout);
        return new String[]{this.typeId,
                String.valueOf(categoryView.getVisibility())};
    }

    /**
     * Either timer may be null; only the ones created are cancelled.
     */
    public final void cancelTimers() {
        if (this.splashTimer != null)
            this.splashTimer.cancel();
        if (this.delayTimer != null)
            this.delayTimer.cancel();
    }
}
