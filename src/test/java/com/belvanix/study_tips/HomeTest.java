/*
 * Checks the home screen. The image strip has one item per shared image and draws the first asset.
 * Each article card shows its title and a plain-text preview of its HTML. StartSnapHelper picks
 * the nearest item start and returns the scroll to it.
 */
package com.belvanix.study_tips;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvanix.study_tips.model.Article;
import com.belvanix.study_tips.snap.StartSnapHelper;

import org.jsoup.Jsoup;
import org.junit.Test;

public class HomeTest extends AppTest {

    @Test
    public void startShowsTheImageStripAndOneCardPerArticle() throws Exception {
        MainActivity activity = start();
        // HomeFragment is the fragment placed in content_frame at start.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof HomeFragment);

        RecyclerView strip = activity.findViewById(R.id.startSnapRecyclerView);
        assertEquals(MainActivity.imageItems.size(), strip.getAdapter().getItemCount());
        String firstImage = MainActivity.imageItems.get(0).getImage();
        int expected = assetColour(firstImage);
        // The image loads in the background. This polls for up to about two seconds until the
        // drawn centre pixel matches the asset's centre pixel, and the assert after it fails if
        // that never happens.
        idleUntil(() -> centreColour(strip.getChildAt(0)) == expected);
        assertEquals(expected, centreColour(strip.getChildAt(0)));

        RecyclerView cards = activity.findViewById(R.id.articlesRecyclerView);
        // Only attached children are counted, so every card must be laid out on screen.
        assertEquals(MainActivity.articleItems.size(), cards.getChildCount());
        for (int index = 0; index < cards.getChildCount(); index++) {
            Article article = MainActivity.articleItems.get(index);
            View card = cards.getChildAt(index);
            assertEquals(article.getTitle(), ((TextView) card.findViewById(R.id.title)).getText().toString());
            String preview = ((TextView) card.findViewById(R.id.description)).getText().toString();
            // The preview must contain no tags and must equal Jsoup's body text of the detail. For
            // example, "<p>Close the book…</p>" becomes "Close the book…".
            assertFalse(preview.contains("<"));
            assertEquals(Jsoup.parse(article.getDetail()).body().text(), preview);
        }
    }

    @Test
    public void stripSnapsTheNearestItemStartToTheListStart() {
        MainActivity activity = start();
        RecyclerView strip = activity.findViewById(R.id.startSnapRecyclerView);
        // The width is measured between the left edges of two neighbours, so it includes any
        // margin or decoration between them.
        int itemWidth = strip.getChildAt(1).getLeft() - strip.getChildAt(0).getLeft();
        StartSnapHelper snapHelper = new StartSnapHelper();

        // After a scroll of w/3, the first item starts w/3 before the list start and is the
        // nearest, so the snap scrolls back by w/3. With w = 300 the result is {-100, 0}.
        strip.scrollBy(itemWidth / 3, 0);
        View snapView = snapHelper.findSnapView(strip.getLayoutManager());
        assertEquals(0, strip.getChildAdapterPosition(snapView));
        assertArrayEquals(new int[]{-itemWidth / 3, 0}, snapHelper.calculateDistanceToFinalSnap(strip.getLayoutManager(), snapView));

        // At 2w/3 in total, the second item is w − 2(w/3) away and is now nearer. With w = 301,
        // w/3 is 100, so the distance is 101.
        strip.scrollBy(itemWidth / 3, 0);
        snapView = snapHelper.findSnapView(strip.getLayoutManager());
        assertEquals(1, strip.getChildAdapterPosition(snapView));
        assertArrayEquals(new int[]{itemWidth - 2 * (itemWidth / 3), 0},
                snapHelper.calculateDistanceToFinalSnap(strip.getLayoutManager(), snapView));
    }
}
