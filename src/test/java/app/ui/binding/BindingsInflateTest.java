/*
 * Checks, under Robolectric, that the generated view binding classes compiled beside
 * ActivityCellBinding can inflate their layouts and return a root view. The test lists the
 * directory that holds those classes. It loads each class whose name ends in Binding or Binding2
 * and implements ViewBinding. It then calls the static inflate method by reflection and collects
 * every failure, so one run reports all broken bindings at once.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** D34: every binding in the build inflates its layout and finds each view it binds, of its class. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingsInflateTest {

    @Test
    public void d34_everyBindingInflatesAndBinds() throws Exception {
        // Layouts that use theme attributes need a theme to resolve them, so the inflater is built
        // on the app theme rather than the bare application.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // This works only while the compiled classes sit in a directory on the classpath, so that
        // the resource URL maps to a File.
        File dir = new File(BindingsInflateTest.class.getResource("ActivityCellBinding.class").toURI())
                .getParentFile();
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String name : dir.list()) {
            if (!name.endsWith("Binding.class") && !name.endsWith("Binding2.class")) continue;
            Class<?> c = Class.forName("app.ui.binding." + name.replace(".class", ""));
            // The name filter can also match classes that are not bindings; this check drops them
            // before they are counted.
            if (!ViewBinding.class.isAssignableFrom(c)) continue;
            count++;
            try {
                // A null parent with attachToParent false makes inflate return a standalone root,
                // as a list row or a fragment would see before it is attached.
                ViewBinding b = (ViewBinding) c.getMethod("inflate", LayoutInflater.class,
                        ViewGroup.class, boolean.class).invoke(null, inflater, null, false);
                if (b.getRoot() == null) failures.add(c.getSimpleName() + ": no root");
            } catch (java.lang.reflect.InvocationTargetException e) {
                failures.add(c.getSimpleName() + ": " + e.getCause());
            }
        }
        // This guards against a vacuous pass when the directory holds no bindings at all.
        assertTrue("no binding found", count > 0);
        // The failures are joined into the message so a red run shows every broken binding, not
        // only the first.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}
