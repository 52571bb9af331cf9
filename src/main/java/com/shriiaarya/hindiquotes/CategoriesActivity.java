/*
 * On creation, reads every category from the bundled data file and hands the list to a
 * CategoryAdapter set on the list view.
 */
package com.shriiaarya.hindiquotes;

import android.os.Bundle;
import android.widget.ListView;

import app.quotes.ui.CategoryAdapter;
import ui.BaseActivity;

/**
 * Lists every category; a tap on a row opens its quotes.
 */
public class CategoriesActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);
        CategoryAdapter adapter = new CategoryAdapter();
        // The file is read and parsed on the calling thread each time the screen is created.
        adapter.categories = QuoteData.categories(this);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
    }
}
