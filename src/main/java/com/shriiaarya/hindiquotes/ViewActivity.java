package com.shriiaarya.hindiquotes;

import android.os.Bundle;
import android.widget.ListView;

import app.quotes.ui.QuoteListAdapter;
import ui.BaseActivity;

/**
 * Shows the quotes of the category named by the "title" extra, each with Share and Copy.
 */
public class ViewActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no "title" extra, title is null; no name equals null, so the list stays empty.
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        setContentView(R.layout.activity_view);
        QuoteListAdapter adapter = new QuoteListAdapter();
        adapter.quotes = QuoteData.quotes(this, title);
        adapter.activity = this;
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
    }
}
