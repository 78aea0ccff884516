/*
 * Replaces the asset manager's native listing in tests. It takes the base shadow's list, keeps
 * each name up to its first slash, and returns the distinct results in sorted order.
 */
package belvenex.writespanish.onphoto;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.TreeSet;

/**
 * Robolectric 4.18.1 lists each file under an asset folder with its sub-path ("a_overlay/0.png")
 * where Android lists the subfolder ("a_overlay"): this lists as Android, so the editor's panels
 * find their folders. Registered for every run in robolectric.properties.
 */
@Implements(value = AssetManager.class, isInAndroidSdk = false)
public class SpanishAssetFoldersShadow extends ShadowArscAssetManager14 {
    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        // The TreeSet drops repeats and sorts: a_overlay/0.png and a_overlay/1.png both become a
        // single a_overlay, and a name without a slash passes through unchanged.
        TreeSet<String> names = new TreeSet<>();
        for (String name : ShadowArscAssetManager10.nativeList(ptr, path)) {
            names.add(name.split("/")[0]);
        }
        return names.toArray(new String[0]);
    }
}
