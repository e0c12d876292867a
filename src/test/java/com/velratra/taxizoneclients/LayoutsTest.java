/*
 * Inflates every generated view binding class found in the compiled databinding directory inside a
 * Robolectric activity themed with the app's Material theme. Each class is loaded by name and its
 * static inflate is called by reflection. Failures are collected with their innermost cause, so
 * one assertion message lists every broken layout. The activity and inflater are shared across
 * classes and replaced only when a layout has left fragments attached.
 */
package com.velratra.taxizoneclients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Every view binding of the app inflates its own layout: each view it binds is there, of its type. */
public class LayoutsTest extends AppTestBase {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        // Set before any layout is inflated, so theme attributes in the layouts resolve against
        // the app theme.
        activity.setTheme(R.style.Theme_MaterialTheme);
        LayoutInflater inflater = activity.getLayoutInflater();
        // new File(URI) needs a file: URI, so this works only while the compiled classes sit in a
        // directory rather than inside a jar.
        File dir = new File(getClass().getResource("/com/velratra/taxizoneclients/databinding").toURI());
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (String name : dir.list()) {
            // activity_main hosts the auth graph: StartAppTest inflates it through MainActivity
            if (!name.endsWith("Binding.class") || name.equals("ActivityMainBinding.class")) continue;
            Class<?> type = Class.forName("com.velratra.taxizoneclients.databinding." + name.replace(".class", ""));
            if (activity.getSupportFragmentManager().getFragments().size() > 0) { // a map fragment: a fresh host
                activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
                activity.setTheme(R.style.Theme_MaterialTheme);
                inflater = activity.getLayoutInflater();
            }
            ViewGroup parent = new FrameLayout(activity);
            try {
                Object binding;
                try {
                    // Bindings for merge-rooted layouts have no attach flag and only a
                    // two-argument inflate that takes the parent, so a missing three-argument
                    // method falls back to that form.
                    Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    binding = inflate.invoke(null, inflater, parent, false);
                } catch (NoSuchMethodException merge) {
                    binding = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, parent);
                }
                assertTrue(((ViewBinding) binding).getRoot() != null);
                count++;
            } catch (Exception e) {
                // Reflection wraps failures in InvocationTargetException, and inflation can wrap
                // them again, so the chain is walked to its root for a readable message.
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                failed.add(type.getSimpleName() + ": " + cause);
            }
        }
        assertEquals(String.join("\n", failed), 0, failed.size());
        // The floor on the count keeps the test from passing vacuously if the directory lookup
        // found few or no bindings.
        assertTrue(count > 170);
    }
}
