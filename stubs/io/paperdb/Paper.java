// Stand-in for Paper (io.paperdb, not served here): books kept as files under the app's files dir.
package io.paperdb;

import android.content.Context;

import java.io.File;

public class Paper {
    private static File dir;

    public static void init(Context context) {
        dir = new File(context.getFilesDir(), "io.paperdb");
        dir.mkdirs();
    }

    public static Book book() {
        if (dir == null)
            throw new IllegalStateException("Paper.init is not called");
        return new Book(dir);
    }
}
