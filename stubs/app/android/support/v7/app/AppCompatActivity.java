/*
 * Stand-in for appcompat-v7's AppCompatActivity, which no registry here serves: a plain
 * FragmentActivity, enough for the app's activities to run.
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * No AppCompatDelegate or getSupportActionBar here, unlike appcompat-v7.
 */
public class AppCompatActivity extends FragmentActivity {
}
