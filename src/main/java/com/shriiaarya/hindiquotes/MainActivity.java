package com.shriiaarya.hindiquotes;

import android.os.Bundle;

import ui.BaseActivity;

/**
 * The start screen: the home text above the More buttons, both fragments in one layout.
 */
public class MainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fragments come from the layout, so nothing is added in code.
        setContentView(R.layout.activity_main);
    }
}
