/*
 * Stand-in for the support library's FragmentActivity, which is no dependency (the app is AndroidX
 * only). Glide 3 overloads Glide.with on this type, so it must exist for those calls to compile and
 * for Glide's instanceof checks to run; no activity of the app is one.
 */
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
