/*
 * Empty activity that adds no behaviour beyond what AppCompatActivity provides.
 */
package com.drarilia.skycall;

import android.support.v7.app.AppCompatActivity;

public class IntroActivity extends AppCompatActivity {
}
