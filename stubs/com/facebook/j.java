// Stand-in for the Facebook SDK's set-up class, under the name the project imports: not the real SDK.
package com.facebook;

import android.content.Context;

public class j {
    public static void a(String applicationId) {
    }

    public static void a(Context context) {
    }
}
