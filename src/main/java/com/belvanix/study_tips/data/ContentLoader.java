/*
 * Each construction appends three images and three articles to MainActivity's shared lists, and
 * each article names the image asset shown with it. The lists are only ever added to here, so a
 * second construction repeats every entry.
 */
package com.belvanix.study_tips.data;

import com.belvanix.study_tips.MainActivity;
import com.belvanix.study_tips.model.Article;
import com.belvanix.study_tips.model.ImageItem;

/**
 * Fills the lists shared on MainActivity with the bundled articles and the images under
 * assets/image.
 */
public class ContentLoader {

    public ContentLoader() {
        // The first argument is the file under assets/image, and the second is the name it is
        // saved under. ImagesTest expects the first image at Pictures/Study
        // Tips/study_tips_focus.png.
        MainActivity.imageItems.add(new ImageItem("focus.png", "study_tips_focus.png"));
        MainActivity.imageItems.add(new ImageItem("notes.png", "study_tips_notes.png"));
        MainActivity.imageItems.add(new ImageItem("rest.png", "study_tips_rest.png"));

        // The detail is HTML. The home card shows its plain text, and the third argument matches
        // an ImageItem image above.
        MainActivity.articleItems.add(new Article("Plan short sessions",
                "<h3>Work in blocks</h3><p>Study for <b>25 minutes</b>, then take a five minute break."
                        + " After four blocks, rest for longer.</p>", "focus.png"));
        MainActivity.articleItems.add(new Article("Test yourself",
                "<p>Close the book and write down what you remember."
                        + " <i>Recalling</i> a fact fixes it better than reading it again.</p>", "notes.png"));
        MainActivity.articleItems.add(new Article("Sleep on it",
                "<p>A good night's sleep turns the day's learning into lasting memory."
                        + " Stop studying an hour before bed.</p>", "rest.png"));
    }
}
