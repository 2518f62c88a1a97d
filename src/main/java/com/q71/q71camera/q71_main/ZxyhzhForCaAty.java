/*
 * An activity with no members of its own; everything comes from BaseActivity.
 */
package com.q71.q71camera.q71_main;

import app.dialog.BaseActivity;

public class ZxyhzhForCaAty extends BaseActivity {
}
