/*
 * Drives the detail screen Main3, reached from home through the first place's Main2 list, and
 * checks its texts, the intents started by its dial, directions and share buttons, and how its
 * zoom control resizes the texts and stores the size under fsize in the shared preferences. Each
 * test builds its own chain of screens through Screens.
 */
package com.dortevan.km;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortevan.ui.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /**
     * Row 0 of home and then row 1 of the results lead to the doctor whose fields the first test
     * asserts, so changing either index reaches a different record.
     */
    private static Main3 detail() {
        Main2 results = Screens.clickRow(Screens.home().get(), ViewIds.itemList, 0, Main2.class).get();
        return Screens.clickRow(results, ViewIds.itemList, 1, Main3.class).get();
    }

    @Test
    public void theDetailShowsTheDoctorAndDialsRoutesAndShares() {
        Main3 detail = detail();
        assertEquals("陳大文", Screens.text(detail, ViewIds.nameText));
        assertEquals("中環", Screens.text(detail, ViewIds.typeText));
        assertEquals("中環皇后大道中1號10樓1001室", Screens.text(detail, ViewIds.addressText));
        assertEquals("21234567", Screens.text(detail, ViewIds.phoneText));
        assertEquals("電話", Screens.text(detail, ViewIds.phoneLabel));

        detail.findViewById(ViewIds.dialButton).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:21234567", dial.getDataString());

        detail.findViewById(ViewIds.directionsButton).performClick();
        // The directions query holds a shorter address than the one displayed, ending at the
        // building number without floor and room, and it is URI-encoded.
        assertEquals("geo:0,0?q=" + Uri.encode("中環皇后大道中1號"), shadowOf(detail).getNextStartedActivity().getDataString());

        detail.findViewById(ViewIds.shareButton).performClick();
        // The share button starts a chooser, so the text sits on the intent wrapped in its
        // EXTRA_INTENT extra, not on the started intent itself.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("我找到這位醫生的資料\n\n分享自 - 醫生名錄 Android 版", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void zoomResizesTheTextsWithinTheBounds() {
        Main3 detail = detail();
        ViewGroup zoom = (ViewGroup) detail.findViewById(ViewIds.zoomControls);
        // Child 1 of the ZoomControls is its zoom-in button and child 0 its zoom-out; one step up
        // from the size 16 that the splash seeds gives 18.
        zoom.getChildAt(1).performClick();
        assertEquals(18, Screens.prefs().getInt("fsize", 0));
        assertEquals(18f, ((TextView) detail.findViewById(ViewIds.addressText)).getTextSize(), 0.01);
        // Labels are drawn smaller than values: at size 18 the name label is 14, which is 4 less
        // than fsize.
        assertEquals(14f, ((TextView) detail.findViewById(ViewIds.nameLabel)).getTextSize(), 0.01);

        // Setting 10 directly and then zooming out still leaves 10, so the stored size does not go
        // below that bound.
        Screens.prefs().edit().putInt("fsize", 10).commit();
        zoom.getChildAt(0).performClick();
        assertEquals(10, Screens.prefs().getInt("fsize", 0));
    }
}
