/*
 * Covers the search form and the result list Main2. The form's hints and spinner entries are shown
 * in the current language, and a submit builds a SQL filter string that goes to Main2 in
 * FilterStr. The form closes itself two seconds after opening the results. Further tests check
 * that two preference flags hide the gender and doctor rows and shorten the result lines, and they
 * check the list's colours, the detail intent, and the zoom steps of the list font within its
 * bounds.
 */
package com.dortevan.km;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dortevan.ui.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static String spinner(Activity search, int id) {
        Spinner spinner = (Spinner) search.findViewById(id);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < spinner.getCount(); i++) {
            // Each spinner item view is built through the adapter and its spinnerText child is
            // read, so the first entry, the prompt such as 性別, is included.
            View item = spinner.getAdapter().getView(i, null, spinner);
            out.append(((TextView) item.findViewById(ViewIds.spinnerText)).getText()).append("|");
        }
        return out.toString();
    }

    private static String row(Activity list, int position, int id) {
        ListView view = (ListView) list.findViewById(ViewIds.itemList);
        // Rows are built directly from the adapter, so the position does not need to be on screen.
        return ((TextView) view.getAdapter().getView(position, null, view).findViewById(id)).getText().toString();
    }

    @Test
    public void theFormIsLabelledFromTheDatabaseAndASubmitOpensTheResultsThenCloses() {
        Search search = Screens.click(Screens.home().get(), ViewIds.searchButton, Search.class).get();
        assertEquals("醫生姓名", ((EditText) search.findViewById(ViewIds.searchField)).getHint().toString());
        assertEquals("地址", ((EditText) search.findViewById(ViewIds.filterField)).getHint().toString());
        assertEquals("性別|男|女|", spinner(search, ViewIds.spinner1));
        assertEquals("組別|公營|私營|", spinner(search, ViewIds.spinner2));
        assertEquals("地區|中環|大澳|旺角|", spinner(search, ViewIds.spinner3));
        assertEquals("專科|兒科|普通科|", spinner(search, ViewIds.spinner4));
        assertEquals("急症|無|有|", spinner(search, ViewIds.spinner5));

        ((EditText) search.findViewById(ViewIds.searchField)).setText("陳");
        ((Spinner) search.findViewById(ViewIds.spinner1)).setSelection(1);
        ((Spinner) search.findViewById(ViewIds.spinner3)).setSelection(1);
        Main2 results = Screens.click(search, ViewIds.searchSubmitButton, Main2.class).get();
        assertEquals("搜尋結果", results.getIntent().getStringExtra("Title_txt"));
        assertEquals(1, ((ListView) results.findViewById(ViewIds.itemList)).getCount());
        assertEquals("陳大文   (男)   普通科", row(results, 0, ViewIds.txt1));

        assertFalse(search.isFinishing());
        // The form stays open until two seconds of looper time pass, then finishes itself.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(search.isFinishing());
    }

    @Test
    public void anEmptyFormOpensNothingAndAQuoteInTheKeywordIsDoubled() {
        Search search = Screens.click(Screens.home().get(), ViewIds.searchButton, Search.class).get();
        // With every field empty and every spinner on its prompt, submitting starts nothing.
        search.findViewById(ViewIds.searchSubmitButton).performClick();
        assertNull(shadowOf(search).getNextStartedActivity());

        ((EditText) search.findViewById(ViewIds.filterField)).setText("O'Neil");
        ((Spinner) search.findViewById(ViewIds.spinner2)).setSelection(2);
        ((Spinner) search.findViewById(ViewIds.spinner4)).setSelection(2);
        ((Spinner) search.findViewById(ViewIds.spinner5)).setSelection(2);
        search.findViewById(ViewIds.searchSubmitButton).performClick();
        String filter = shadowOf(search).getNextStartedActivity().getStringExtra("FilterStr");
        // The clauses are joined with and: the address text is matched with like against c14, c17
        // and c27, with its quote doubled, and the three spinner choices add the clauses on c7, c8
        // and c31. The exact spacing is compared, so any change to how the string is built breaks
        // this test.
        assertEquals("12 in(c7) and  (c14 like '%O''Neil%'  or c17 like '%O''Neil%'  or c27 like '%O''Neil%') "
                + " and  c8=21 and  c31=1", filter);
    }

    @Test
    public void theSettingsFlagsHideTheGenderAndDoctorRows() {
        Main1b home = Screens.home().get();
        // The flags are set after home is open but before Search is created, so both Search and
        // the Main2 opened next read them when they are built.
        Screens.prefs().edit().putBoolean("IgnGenCount", true).putBoolean("NotDocSt", true).commit();
        Search search = Screens.click(home, ViewIds.searchButton, Search.class).get();
        for (int id : new int[] {ViewIds.countLayout, ViewIds.docLayout1, ViewIds.docLayout2,
                ViewIds.docLayout3, ViewIds.docLayout4}) {
            assertEquals(View.GONE, search.findViewById(id).getVisibility());
        }
        Main2 results = Screens.clickRow(home, ViewIds.itemList, 0, Main2.class).get();
        // With the flags on, txt1 drops the (女) gender part and txt2 holds a plain note with no 急症
        // part.
        assertEquals("李美玲   兒科", row(results, 0, ViewIds.txt1));
        assertEquals("By appointment", row(results, 0, ViewIds.txt2));
    }

    @Test
    public void theResultListShowsEachDoctorInThePaletteAndOpensTheDetail() {
        Main2 results = Screens.clickRow(Screens.home().get(), ViewIds.itemList, 0, Main2.class).get();
        ListView list = (ListView) results.findViewById(ViewIds.itemList);
        // The first place lists three doctors, matching its counts on home of 2 male and 1 female.
        assertEquals(3, list.getCount());
        assertEquals("李美玲   (女)   兒科", row(results, 0, ViewIds.txt1));
        assertEquals("陳大文   (男)   普通科", row(results, 1, ViewIds.txt1));
        // txt2 joins a note and the 急症 value with three spaces; row 2 has no note, so its text
        // starts with the spaces.
        assertEquals("Evening clinic   急症(有)", row(results, 1, ViewIds.txt2));
        assertEquals("中環", row(results, 1, ViewIds.txt3));
        assertEquals("中環皇后大道中1號10樓1001室", row(results, 1, ViewIds.txt4));
        assertEquals("   急症(無)", row(results, 2, ViewIds.txt2));
        // The background #FDFCD1 with a black divider and black text is the palette in use with
        // the preferences the splash seeds.
        assertEquals(Color.parseColor("#FDFCD1"), ((ColorDrawable) list.getBackground()).getColor());
        assertEquals(Color.BLACK, ((ColorDrawable) list.getDivider()).getColor());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals(Color.BLACK, ((TextView) first.findViewById(ViewIds.txt2)).getCurrentTextColor());

        Intent detail = Screens.clickRow(results, ViewIds.itemList, 1, Main3.class).get().getIntent();
        // rowID1 is passed as a string.
        assertEquals("1", detail.getStringExtra("rowID1"));

        // Built without an intent, and so without FilterStr, Main2 lists all six doctors.
        Main2 all = Robolectric.buildActivity(Main2.class).setup().get();
        assertEquals(6, ((ListView) all.findViewById(ViewIds.itemList)).getCount());
    }

    @Test
    public void zoomStepsTheFontSizeWithinItsBounds() {
        Main2 results = Screens.clickRow(Screens.home().get(), ViewIds.itemList, 0, Main2.class).get();
        // One step of 2 from 22 reaches 24, the upper bound, where zoom-in is disabled and a
        // further click changes nothing; zooming out returns to 22 and enables zoom-in again.
        Screens.prefs().edit().putInt("fsize", 22).commit();
        ViewGroup zoom = (ViewGroup) results.findViewById(ViewIds.zoomControls);
        View zoomIn = zoom.getChildAt(1);
        zoomIn.performClick();
        assertEquals(24, Screens.prefs().getInt("fsize", 0));
        assertFalse(zoomIn.isEnabled());
        zoomIn.performClick();
        assertEquals(24, Screens.prefs().getInt("fsize", 0));
        ListView list = (ListView) results.findViewById(ViewIds.itemList);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals(24f, ((TextView) first.findViewById(ViewIds.txt1)).getTextSize(), 0.01);
        // The third line is drawn at 4 less than fsize, so 24 gives 20.
        assertEquals(20f, ((TextView) first.findViewById(ViewIds.txt3)).getTextSize(), 0.01);
        zoom.getChildAt(0).performClick();
        assertEquals(22, Screens.prefs().getInt("fsize", 0));
        assertTrue(zoomIn.isEnabled());
    }
}
