package app.quotes.ui;

import com.shriiaarya.hindiquotes.ViewActivity;

import java.util.ArrayList;

import pager.PageAdapter;

/**
 * quotes holds ViewModel entries that the share and copy listeners read by position.
 */
public final class QuoteListAdapter extends PageAdapter {
    public ArrayList quotes;
    public ViewActivity activity;
}
