package com.sydevo.android.prism.utils;

import android.content.Context;

public class Resource {

    /**
     * Looks a string resource of the app up by name.
     *
     * @return the text, or "" when the app has no string of that name
     */
    public static String getString(Context context, String name) {
        // getIdentifier answers 0 when the package has no string of that name, so "" comes back.
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    private Resource() {
    }
}
