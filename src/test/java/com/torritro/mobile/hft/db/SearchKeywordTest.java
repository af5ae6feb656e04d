/*
 * Checks the keyword history kept by GreenDaoManager.
 */
package com.torritro.mobile.hft.db;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchKeywordTest {

    @Test
    public void historyListsNewestKeywordsOnce() {
        GreenDaoManager db = GreenDaoManager.getInstance(RuntimeEnvironment.getApplication());
        db.insertKeyWord("社保");
        db.insertKeyWord("公积金");
        db.insertKeyWord("社保");

        // Inserting "社保" again moves it to the front instead of adding a second row; the argument
        // caps the newest-first list.
        assertEquals(Arrays.asList("社保", "公积金"), db.queryKeyWordList(10));
        assertEquals(Arrays.asList("社保"), db.queryKeyWordList(1));
    }
}
