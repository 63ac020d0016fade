/*
 * Plain Activity subclass with no members of its own, usable as a common base.
 */
package app.shared.template.base;

import android.app.Activity;

public class AdBaseActivity extends Activity {
}
