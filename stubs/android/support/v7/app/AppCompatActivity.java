// Stand-in for the support library, which no registry here serves: Activity has all that is called.
package android.support.v7.app;

/**
 * Adds nothing to Activity, unlike the real class, which extends FragmentActivity.
 */
public class AppCompatActivity extends android.app.Activity {
}
