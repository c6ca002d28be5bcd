/*
 * Robolectric test of the photo search screen against the stub photo server. It opens the screen
 * from home and waits for the grid filled with nature photos at start. It then types "animal" and
 * expects that grid to be replaced, and finally submits an unknown tag, which must show the
 * no-results text. Expected addresses are built from photos.tsv, and tapping every cell collects
 * the addresses opened full size. Both lists are sorted, so the order in which photos arrive does
 * not matter.
 */
package com.caldara.convertor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.caldara.convertor.activities.FullPhotoViewActivity;
import com.caldara.convertor.activities.MainActivity;
import com.caldara.convertor.activities.SearchImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The photo search grid, fed by the photo server, and a tapped photo opened full size.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchImageTest {


    /** Addresses of the photos of photos.tsv tagged with tag, sorted. */
    private static List<String> photosTagged(String tag) throws Exception {
        List<String> out = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/server/photos.tsv"), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            String[] p = line.split("\t");
            // Column 5 holds comma-separated tags, and a photo counts only when one of its tags
            // equals the asked tag exactly.
            if (Arrays.asList(p[5].trim().split(",")).contains(tag)) {
                out.add("https://farm" + p[3].trim() + ".staticflickr.com/" + p[2].trim() + "/" + p[0].trim() + "_"
                        + p[1].trim() + ".jpg");
            }
        }
        Collections.sort(out);
        return out;
    }

    /** Taps every grid item and collects the address each tap opens full size, sorted. */
    private static List<String> tappedAddresses(Activity screen, RecyclerView grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Each tap must start FullPhotoViewActivity with the address in the "image" extra; a
            // holder exists only for laid-out items, which waitForGrid arranges.
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent full = shadowOf(screen).getNextStartedActivity();
            assertEquals(FullPhotoViewActivity.class.getName(), full.getComponent().getClassName());
            out.add(full.getStringExtra("image"));
        }
        Collections.sort(out);
        return out;
    }

    private static void waitForGrid(RecyclerView grid, int count) throws Exception {
        // Polls until the grid is visible, has an adapter and holds exactly count items.
        TestSupport.waitFor(() -> grid.getVisibility() == View.VISIBLE && grid.getAdapter() != null
                && grid.getAdapter().getItemCount() == count);
        // The last photo's task may still be handing its result to the main thread.
        Thread.sleep(200);
        // Idling after the pause runs the results that were posted to the main thread in the
        // meantime.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count, grid.getAdapter().getItemCount());
        // A fixed 720 by 4000 pixel layout gives the grid room to bind a holder for each item, so
        // every cell can be tapped.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 4000);
    }

    @Test
    public void opensOnNatureTypedTagsReplaceTheGridAndATapOpensThePhoto() throws Exception {
        // The stub server is started and preferences are reset before home is built directly.
        TestSupport.startServer();
        TestSupport.freshPreferences();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.tap(home.findViewById(R.id.rl_Image_By_Search));
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchImageActivity.class.getName(), open.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(SearchImageActivity.class, open).setup().get();
        RecyclerView grid = screen.findViewById(R.id.rvImages);
        View noResults = screen.findViewById(R.id.tvNoWordsFound);

        List<String> nature = photosTagged("nature");
        waitForGrid(grid, nature.size());
        assertEquals(View.GONE, noResults.getVisibility());
        assertEquals(nature, tappedAddresses(screen, grid));

        EditText search = screen.findViewById(R.id.edtText);
        // Typing alone triggers the new search; no editor action is sent for this query.
        search.setText("animal");
        List<String> animals = photosTagged("animal");
        waitForGrid(grid, animals.size());
        assertEquals(animals, tappedAddresses(screen, grid));

        search.setText("unicorn");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);    // Done shows the progress dialog
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The empty reply hides and empties the grid, shows the no-results text and dismisses the
        // progress dialog.
        TestSupport.waitFor(() -> noResults.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(0, grid.getAdapter().getItemCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
