/*
 * Exercises the home screen Main1b: its list of places with doctor counts per gender, the map
 * markers for places that have a position, and the switch between map and list. It also covers the
 * state kept across a restart, the three language buttons that relabel, translate and re-sort the
 * places and store the choice in preferences, and the marker popups. Further tests check the
 * intents that open Main2 filtered to one place, the single-point Map screen, and a category with
 * no counts. Two helpers read the list adapter and the map's last overlay, so the assertions
 * compare plain strings and counts.
 */
package com.dortevan.km;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dortevan.ui.ViewIds;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Each adapter item is a map whose txt12, txt22 and txt32 values hold the place name, the male
     * count and the female count; they are joined with spaces and closed by a bar, so a row reads
     * like 中環診所 男: 2 女: 1|.
     */
    private static String rows(Main1b home) {
        ListAdapter adapter = ((ListView) home.findViewById(ViewIds.itemList)).getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            java.util.Map<?, ?> row = (java.util.Map<?, ?>) adapter.getItem(i);
            out.append(row.get("txt12")).append(" ").append(row.get("txt22")).append(" ").append(row.get("txt32")).append("|");
        }
        return out.toString();
    }

    /**
     * The marker overlay is taken as the last one on the map, so any overlay added after it would
     * be read instead.
     */
    private static ItemizedOverlay markers(Main1b home) {
        MapView map = (MapView) home.findViewById(ViewIds.mapView);
        return (ItemizedOverlay) map.getOverlays().get(map.getOverlays().size() - 1);
    }

    @Test
    public void homeListsThePlacesWithDoctorsAndMarksThoseWithAPosition() {
        Main1b home = Screens.home().get();
        // Three places are listed but there are only two markers, so one listed place has no
        // position and is left off the map.
        assertEquals("中環診所 男: 2 女: 1|大澳診所 男: 1 女: 0|旺角診所 男: 1 女: 1|", rows(home));
        assertEquals(2, markers(home).size());

        assertEquals(View.VISIBLE, home.findViewById(ViewIds.mapView).getVisibility());
        // Pressing mapButton hides the map and shows the list layout; listButton reverses it.
        home.findViewById(ViewIds.mapButton).performClick();
        assertEquals(View.GONE, home.findViewById(ViewIds.mapView).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(ViewIds.listLayout).getVisibility());
        home.findViewById(ViewIds.listButton).performClick();
        assertEquals(View.VISIBLE, home.findViewById(ViewIds.mapView).getVisibility());
        assertEquals(View.GONE, home.findViewById(ViewIds.listLayout).getVisibility());
    }

    @Test
    public void aRestartKeepsCentreZoomAndMode() {
        // The controller is kept so that recreate() can rebuild the same activity, and the test
        // then checks what the rebuilt screen restores.
        ActivityController<Main1b> controller = Screens.home();
        Main1b home = controller.get();
        // Switching to list mode first proves that the mode survives along with the zoom and the
        // centre.
        home.findViewById(ViewIds.mapButton).performClick();
        MapView map = (MapView) home.findViewById(ViewIds.mapView);
        map.getController().setZoom(15);
        map.getController().animateTo(new GeoPoint(22300000, 114100000));

        Main1b again = controller.recreate().get();
        map = (MapView) again.findViewById(ViewIds.mapView);
        assertEquals(15, map.getZoomLevel());
        // Only latitude is compared; 22300000 is 22.3 degrees in the micro-degree E6 units that
        // GeoPoint uses.
        assertEquals(22300000, map.getMapCenter().getLatitudeE6());
        assertEquals(View.VISIBLE, again.findViewById(ViewIds.listLayout).getVisibility());
    }

    @Test
    public void languageButtonsRelabelRenameAndResort() {
        Main1b home = Screens.home().get();
        // languageButton1 switches to English: the title, the button labels and the place names
        // change, and the list is re-sorted by English name, so Mong Kok moves ahead of Tai O. The
        // pressed button is hidden, and LangType 1 and the new title are stored.
        home.findViewById(ViewIds.languageButton1).performClick();
        assertEquals("Doctor Directory", Screens.text(home, ViewIds.titleText));
        assertEquals("English Traditional Simplified", Screens.text(home, ViewIds.languageButton1) + " "
                + Screens.text(home, ViewIds.languageButton2) + " " + Screens.text(home, ViewIds.languageButton3));
        assertEquals("Central Clinics Male: 2 Female: 1|Mong Kok Clinics Male: 1 Female: 1|"
                + "Tai O Clinics Male: 1 Female: 0|", rows(home));
        assertEquals(View.GONE, home.findViewById(ViewIds.languageButton1).getVisibility());
        assertEquals(1, Screens.prefs().getInt("LangType", 0));
        assertEquals("Doctor Directory", Screens.prefs().getString("AppTitle", ""));
        // RndKey1 is a separate string setting: English gives "1", simplified gives "2" and
        // traditional gives "3", while LangType for traditional is 2.
        assertEquals("1", Screens.prefs().getString("RndKey1", ""));

        home.findViewById(ViewIds.languageButton3).performClick();
        assertEquals("医生名录", Screens.text(home, ViewIds.titleText));
        // The simplified names keep the same order as the traditional list.
        assertEquals("中环诊所 男: 2 女: 1|大澳诊所 男: 1 女: 0|旺角诊所 男: 1 女: 1|", rows(home));
        assertEquals(View.GONE, home.findViewById(ViewIds.languageButton3).getVisibility());
        // Only the current language's button is hidden; the others are shown again.
        assertEquals(View.VISIBLE, home.findViewById(ViewIds.languageButton1).getVisibility());
        assertEquals("2", Screens.prefs().getString("RndKey1", ""));

        home.findViewById(ViewIds.languageButton2).performClick();
        assertEquals(2, Screens.prefs().getInt("LangType", 0));
        assertEquals("3", Screens.prefs().getString("RndKey1", ""));
    }

    @Test
    public void aMarkerTapShowsItsPopupThatClosesOpensTheListAndHidesOnADrag() {
        Main1b home = Screens.home().get();
        MapView map = (MapView) home.findViewById(ViewIds.mapView);
        // onTap is called on the overlay directly with the position of the 中環 place. The popup
        // then shows the place's name, its counts with three spaces between the genders, and the
        // close label.
        markers(home).onTap(new GeoPoint(22281900, 114158100), map);
        assertEquals("中環診所", Screens.text(home, ViewIds.popupTitleText));
        assertEquals("男: 2   女: 1", Screens.text(home, ViewIds.countText));
        assertEquals("關閉", Screens.text(home, ViewIds.textButton));

        home.findViewById(ViewIds.textButton).performClick();
        // Closing removes the popup from the view tree rather than hiding it, so the id lookup
        // gives null.
        assertNull(home.findViewById(ViewIds.popupTitleText));

        markers(home).onTap(new GeoPoint(22281900, 114158100), map);
        // The popup's image button opens Main2 with a filter clause on c6 and the place name as
        // title; the leading space in the filter is part of the value.
        Intent list = Screens.click(home, ViewIds.imageButton, Main2.class).get().getIntent();
        assertEquals(" c6=1", list.getStringExtra("FilterStr"));
        assertEquals("中環診所", list.getStringExtra("Title_txt"));

        // Opening the list leaves the popup in place; only a drag on the map, here a MOVE event,
        // removes it.
        assertNotNull(home.findViewById(ViewIds.popupTitleText));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 5, 0));
        assertNull(home.findViewById(ViewIds.popupTitleText));
    }

    @Test
    public void aListRowOpensTheDoctorsOfItsPlace() {
        Main1b home = Screens.home().get();
        // Row 2, the third place, gives c6=2 while row 0 gave c6=1, so the filter value comes from
        // the place itself and is not derived from the row position.
        Intent list = Screens.clickRow(home, ViewIds.itemList, 2, Main2.class).get().getIntent();
        assertEquals(" c6=2", list.getStringExtra("FilterStr"));
        assertEquals("旺角診所", list.getStringExtra("Title_txt"));
    }

    @Test
    public void theMapScreenCentresOnItsPointAtZoom18WithOnePin() {
        // Runs the splash first so that its preferences and database exist before Map is built on
        // its own.
        Screens.home();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Map.class)
                .putExtra("LocX", "22319300").putExtra("LocY", "114169400");
        Map screen = Robolectric.buildActivity(Map.class, intent).setup().get();
        MapView map = (MapView) screen.findViewById(ViewIds.mapView);
        assertEquals(22319300, map.getMapCenter().getLatitudeE6());
        assertEquals(114169400, map.getMapCenter().getLongitudeE6());
        assertEquals(18, map.getZoomLevel());
        assertEquals(1, ((ItemizedOverlay) map.getOverlays().get(0)).size());
        assertEquals("醫生名錄", Screens.text(screen, ViewIds.mapTitleText));
    }

    @Test
    public void aCategoryWithNoCountsOpensEmptyAndStillSwitchesViewAndLanguage() {
        Screens.home();
        // TypeID 2 selects a category with no counts, so the list gets no adapter at all, and the
        // buttons must still work on that empty screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main1b.class).putExtra("TypeID", "2");
        Main1b home = Robolectric.buildActivity(Main1b.class, intent).setup().get();
        assertNull(((ListView) home.findViewById(ViewIds.itemList)).getAdapter());
        home.findViewById(ViewIds.mapButton).performClick();
        assertEquals(View.VISIBLE, home.findViewById(ViewIds.listLayout).getVisibility());
        home.findViewById(ViewIds.languageButton1).performClick();
        assertEquals("Doctor Directory", Screens.text(home, ViewIds.titleText));
    }
}
