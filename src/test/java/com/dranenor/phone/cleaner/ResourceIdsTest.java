/*
 * Compares, through reflection, every int field in the nested classes of the app's and the
 * moonhallsdk's R with the id Resources gives for that type and name. Names the runtime doesn't
 * know give 0 and are skipped, and more than 250 must match.
 */
package com.dranenor.phone.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;

import java.lang.reflect.Field;

/** Every resource that exists carries the number the first commit's R classes give it. */
public class ResourceIdsTest extends AppTest {

    @Test
    public void existingResourcesKeepTheirRNumbers() throws Exception {
        Resources resources = app().getResources();
        int checked = 0;
        for (Class<?> r : new Class<?>[]{R.class, com.garbevio.moonhallsdk.R.class}) {
            for (Class<?> type : r.getDeclaredClasses()) {
                for (Field field : type.getDeclaredFields()) {
                    if (field.getType() != int.class) continue;
                    // Style field names hold underscores where resource names hold dots, so they
                    // are turned back before lookup; a field Theme_App is looked up as Theme.App.
                    String name = type.getSimpleName().equals("style") ? field.getName().replace('_', '.') : field.getName();
                    int id = resources.getIdentifier(name, type.getSimpleName(), app().getPackageName());
                    if (id == 0) continue;
                    assertEquals(type.getSimpleName() + "/" + name, field.getInt(null), id);
                    checked++;
                }
            }
        }
        assertTrue(checked > 250);
    }
}
