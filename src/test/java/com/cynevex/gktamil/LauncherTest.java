/*
 * Checks the package's launcher entries. It queries every activity answering ACTION_MAIN with
 * CATEGORY_LAUNCHER and starts each one through Robolectric. Each must show a button1, and the
 * sorted class=label list must equal exactly the three expected entries.
 */
package com.cynevex.gktamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The program starts from the launcher entries that the manifest declares. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void eachLauncherEntryOpensItsScreen() throws Exception {
        // setPackage limits the query to this app's own entries.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.cynevex.gktamil");
        List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        List<String> labels = new ArrayList<>();
        for (ResolveInfo entry : entries) {
            Intent start = new Intent(main).setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
            // asSubclass fails the test if a launcher entry names a class that is not an Activity.
            Class<? extends Activity> type = Class.forName(entry.activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, start).setup().get();
            labels.add(entry.activityInfo.name + "=" + entry.loadLabel(activity.getPackageManager()));
            View button = activity.findViewById(R.id.button1);
            assertNotNull(entry.activityInfo.name, button);
            assertTrue(button.isShown());
        }
        // Sorting makes the check independent of the order the package manager returns entries in;
        // any extra or missing entry breaks the equality.
        Collections.sort(labels);
        assertEquals(Arrays.asList(
                CategoryActivity.class.getName() + "=Quiz",
                FolderQAActivity.class.getName() + "=Q & A",
                FolderStudyMaterialsActivity.class.getName() + "=Study Materials"), labels);
    }
}
