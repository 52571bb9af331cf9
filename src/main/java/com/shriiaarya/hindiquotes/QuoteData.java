/*
 * Each call parses the whole asset again into a JSONArray and builds a fresh list of Model entries
 * from it. categories keeps one entry per array element in file order, while quotes walks every
 * element and collects the quote strings of those whose name matches.
 */
package com.shriiaarya.hindiquotes;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads assets/quotes.json, an array of categories, each with "name", "url" and "quotes".
 */
public final class QuoteData {
    private static JSONArray read(Context context) {
        try (InputStream in = context.getAssets().open("quotes.json")) {
            // The \\A delimiter matches only at the start of input, so next() returns the whole
            // file as one string.
            return new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (IOException | JSONException e) {
            // Unreadable or malformed data becomes an unchecked exception, so callers need no try
            // block.
            throw new IllegalStateException("Cannot read quotes.json", e);
        }
    }

    /** Every category, in file order. */
    public static ArrayList<Model.CategoryModel> categories(Context context) {
        JSONArray all = read(context);
        ArrayList<Model.CategoryModel> list = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject c = all.optJSONObject(i);
            list.add(new Model.CategoryModel(c.optString("name"), c.optString("url")));
        }
        return list;
    }

    /** The quotes of the category named title; empty when no category has that name. */
    public static ArrayList<Model.ViewModel> quotes(Context context, String title) {
        JSONArray all = read(context);
        ArrayList<Model.ViewModel> list = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject c = all.optJSONObject(i);
            // The scan does not stop at the first match: two categories with the same name give
            // their quotes joined, in file order.
            if (c.optString("name").equals(title)) {
                JSONArray quotes = c.optJSONArray("quotes");
                for (int j = 0; j < quotes.length(); j++) {
                    // Each quote is taken as a string, in the order the array holds them.
                    list.add(new Model.ViewModel(quotes.optString(j)));
                }
            }
        }
        return list;
    }
}
