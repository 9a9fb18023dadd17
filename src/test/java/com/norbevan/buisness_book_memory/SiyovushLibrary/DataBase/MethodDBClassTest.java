/*
 * Calls each MethodDBClass query directly against the shipped database through the application
 * context. Results come as String[column][row]. A query with no match gives null, and the count
 * queries give 0. The tests also check that a favourite written by setFavoriteSavedToItems is seen
 * by a new instance, and that no cursor or connection is left open.
 */
package com.norbevan.buisness_book_memory.SiyovushLibrary.DataBase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

@RunWith(RobolectricTestRunner.class)
public class MethodDBClassTest {

    MethodDBClass db = new MethodDBClass(RuntimeEnvironment.getApplication());

    @Test
    public void eachCallAnswersFromTheShippedDatabaseOrNullAndZero() {
        // Column 0 holds the ids of all four chapters; with "money" the only row's name is at
        // [1][0].
        assertArrayEquals(new String[]{"0", "1", "2", "3"}, db.getCatTable("")[0]);
        assertEquals("Chapter 3. Keep money in view", db.getCatTable("money")[1][0]);
        assertNull(db.getCatTable("no such chapter"));

        assertArrayEquals(new String[]{"Start with a clear idea", "Know your customer"}, db.getSubCatTable("", 1)[1]);
        assertEquals(2, db.getCountFromSubCatTable(1));
        assertNull(db.getSubCatTable("", 9));
        assertEquals(0, db.getCountFromSubCatTable(9));

        assertArrayEquals(new String[]{"1", "2"}, db.getItemsTable(0, "")[0]);
        assertEquals(2, db.getCountFromItemsTable(0));
        assertNull(db.getItemsTable(9, ""));
        assertEquals(0, db.getCountFromItemsTable(9));
        assertEquals(1, db.getOnlyItemsSaved(1));
        assertEquals(0, db.getOnlyItemsSaved(2));
        assertEquals(0, db.getOnlyItemsSaved(99));

        // Two favourite items, ids 1 and 4: column 3 holds their titles and column 4 their part
        // names.
        String[][] favorite = db.getFavorite("");
        assertArrayEquals(new String[]{"1", "4"}, favorite[0]);
        assertArrayEquals(new String[]{"0", "2"}, favorite[2]);
        assertArrayEquals(new String[]{"Start with a clear idea", "Keep money in view"}, favorite[3]);
        assertArrayEquals(new String[]{"Part One: Beginning", "Part Two: Growing"}, favorite[4]);
        assertNull(db.getFavorite("no such item"));
    }

    @Test
    public void favouriteChangesTheFilterAndSurvivesANewMethodDBClass() {
        assertNull(db.getCatTableFav("", 1));
        assertEquals(4, db.getCatTableFav("", 0)[0].length);
        // Flags chapter id 2 (Chapter 3) as a favourite.
        db.setFavoriteSavedToItems(2, 1);

        // A new instance reads the file again, so the flag must have been written to disk.
        MethodDBClass again = new MethodDBClass(RuntimeEnvironment.getApplication());
        assertArrayEquals(new String[]{"2"}, again.getCatTableFav("", 1)[0]);
        // "money" with filter 0 finds Chapter 3 and reads 1 at [2][0]; "team" matches no
        // favourite.
        assertEquals("1", again.getCatTableFav("money", 0)[2][0]);
        assertNull(again.getCatTableFav("team", 1));
        // Clearing the flag through one instance is seen by the first one too.
        again.setFavoriteSavedToItems(2, 0);
        assertNull(db.getCatTableFav("", 1));
    }

    @Test
    public void eachCallClosesItsCursorsAndConnection() {
        // Runs every query once with no match and once with matches, so both return paths close
        // what they open.
        for (String search : new String[]{"no such chapter", ""}) {
            db.getCatTable(search);
            db.getCatTableFav(search, 0);
            db.getSubCatTable(search, 1);
            db.getItemsTable(0, search);
            db.getOnlyItemsSaved(search.isEmpty() ? 1 : 99);
            db.getCountFromSubCatTable(search.isEmpty() ? 1 : 9);
            db.getCountFromItemsTable(search.isEmpty() ? 0 : 9);
            db.getFavorite(search);
        }
        // Robolectric's close guard records objects collected without being closed; the list must
        // stay empty.
        assertEquals(new ArrayList<Throwable>(), ShadowCloseGuard.getErrors());
    }
}
