/*
 * Checks the launcher. When created, it seeds preferences with language 2, the title, font size 16
 * and ItemFontBG 2, and it labels its own form. After three seconds it starts Main1b with TypeID 1
 * and finishes. The second test checks when the database file km_v.sqlite is copied again.
 */
package com.dortevan.km;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import com.dortevan.ui.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Test
    public void splashSeedsPreferencesLabelsItsFormAndOpensHomeAfterThreeSeconds() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        SharedPreferences prefs = Screens.prefs();
        assertEquals(2, prefs.getInt("LangType", 0));
        assertEquals("醫生名錄", prefs.getString("AppTitle", ""));
        assertEquals(16, prefs.getInt("fsize", 0));
        assertEquals(2, prefs.getInt("ItemFontBG", 0));
        assertEquals("醫生名錄", Screens.text(splash, ViewIds.startTitleText));
        assertEquals("搜尋", Screens.text(splash, ViewIds.submitButton));
        assertEquals("關鍵字", ((EditText) splash.findViewById(ViewIds.keywordInput)).getHint().toString());

        // At two seconds nothing has been started, so the delay is longer than two seconds and at
        // most three.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("1", Screens.open(splash, Main1b.class).get().getIntent().getStringExtra("TypeID"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theDatabaseIsCopiedAgainOnlyWhenSQLVersionIsAboveItsVersion() {
        Robolectric.buildActivity(Splash.class).setup();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("km_v.sqlite").getPath(),
                null, SQLiteDatabase.OPEN_READWRITE);
        // Editing the c1 = 1 row of table tx in the copied file shows which copy a later launch
        // reads, because AppTitle takes its value from that row.
        db.execSQL("update tx set c3 = ? where c1 = 1", new Object[] {"changed"});
        db.close();

        // Without a raised SQLVersion the second launch keeps the edited file, so AppTitle reads
        // changed.
        Robolectric.buildActivity(Splash.class).setup();
        assertEquals("changed", Screens.prefs().getString("AppTitle", ""));

        // Raising SQLVersion to 5 makes the next launch replace the file, and the title returns to
        // 醫生名錄.
        Screens.prefs().edit().putInt("SQLVersion", 5).commit();
        Robolectric.buildActivity(Splash.class).setup();
        assertEquals("醫生名錄", Screens.prefs().getString("AppTitle", ""));
    }
}
