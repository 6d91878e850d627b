/*
 * Stand-in for LitePal's LitePalApplication (org.litepal:core, not served by any registry here).
 * The app only extends it; LitePal's database set-up is not used by the app.
 */
package org.litepal;

import android.app.Application;

public class LitePalApplication extends Application {
}
