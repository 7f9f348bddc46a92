/*
 * Stand-in for the support library's Fragment, which is no dependency (the app is AndroidX only).
 * Glide 3 overloads Glide.with on this type, so it must exist for those calls to compile and for
 * Glide's instanceof checks to run; the app never creates one.
 */
package android.support.v4.app;

public class Fragment {
}
