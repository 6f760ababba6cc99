/*
 * Runs the main screen's side menu under Robolectric and checks three things: the drawer lists
 * seven entries in a fixed order, each with an icon and its name; "close" leaves the content
 * fragment in place while "articles" replaces it and retitles the toolbar; and tapping an article
 * in the home list or the articles list starts the reader with that article's title and detail,
 * which the reader then shows.
 */
package com.belvanix.study_tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvanix.study_tips.model.Article;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SideMenuTest extends AppTest {

    @Test
    public void drawerShowsEveryMenuItemWithIconAndWord() {
        MainActivity activity = start();
        LinearLayout leftDrawer = openMenu(activity);
        // Order matters: the row at each index must show the name at the same index, so adding or
        // moving a menu entry means editing this array.
        String[] names = {"close", "home", "articles", "images", "settings", "share", "rate"};
        assertEquals(names.length, leftDrawer.getChildCount());
        for (int index = 0; index < names.length; index++) {
            LinearLayout item = (LinearLayout) leftDrawer.getChildAt(index);
            // Each row is read as icon at child 0 and text at child 1; a row built in another
            // order fails these casts.
            assertNotNull(((ImageView) item.getChildAt(0)).getDrawable());
            assertEquals(names[index], ((TextView) item.getChildAt(1)).getText().toString());
        }
    }

    @Test
    public void articlesSwapsTheScreenAndTitleWhileCloseOnlyClosesTheDrawer() {
        MainActivity activity = start();
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
        // Kept so that the check after "close" can prove by identity that the fragment was not
        // replaced.
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);

        chooseMenuItem(activity, "close");
        assertSame(home, activity.getSupportFragmentManager().findFragmentById(R.id.content_frame));
        assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));

        chooseMenuItem(activity, "articles");
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ArticlesFragment);
        assertEquals("All Articles", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void articleRowsAndHomeCardsOpenTheReader() {
        MainActivity activity = start();
        // Both lists are tapped at position 1, so each must bind articleItems in the same order
        // for the extras to match this article.
        Article article = MainActivity.articleItems.get(1);
        ((RecyclerView) activity.findViewById(R.id.articlesRecyclerView)).getChildAt(1).findViewById(R.id.parent).performClick();
        // Robolectric's getNextStartedActivity removes the intent it returns, so the later call
        // sees only the intent from the row tap.
        Intent fromCard = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewActivity.class.getName(), fromCard.getComponent().getClassName());
        assertEquals(article.getTitle(), fromCard.getStringExtra("title"));
        assertEquals(article.getDetail(), fromCard.getStringExtra("detail"));

        chooseMenuItem(activity, "articles");
        ((RecyclerView) activity.findViewById(R.id.list)).getChildAt(1).performClick();
        Intent fromRow = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewActivity.class.getName(), fromRow.getComponent().getClassName());
        assertEquals(article.getTitle(), fromRow.getStringExtra("title"));
        assertEquals(article.getDetail(), fromRow.getStringExtra("detail"));

        // The reader is built from the intent the row tap produced, so its title and detail come
        // only from the extras checked above.
        ViewActivity reader = Robolectric.buildActivity(ViewActivity.class, fromRow).setup().get();
        assertEquals(article.getTitle(), ((TextView) reader.findViewById(R.id.toolbar_title)).getText().toString());
        String shown = ((TextView) reader.findViewById(R.id.detail)).getText().toString();
        // The detail must start with the article's opening words and contain no markup; passing
        // the shown text as the message prints it when the check fails.
        assertTrue(shown, shown.startsWith("Close the book") && !shown.contains("<"));
    }
}
