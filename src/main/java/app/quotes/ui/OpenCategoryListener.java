/*
 * A click handler whose kind decides how owner and data are read. Kind 0 treats them as a
 * CategoryViewHolder and a title, and starts ViewActivity. Any other kind treats them as a
 * MoreFragment and a View, and hands a CategoriesActivity intent to the fragment's G.
 */
package app.quotes.ui;

import android.content.Intent;
import android.view.View;

import com.shriiaarya.hindiquotes.CategoriesActivity;
import com.shriiaarya.hindiquotes.ViewActivity;

public final class OpenCategoryListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;
    public final Object data;

    public OpenCategoryListener(Object owner, int kind, Object data) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CategoryViewHolder holder = (CategoryViewHolder) this.owner;
                Intent intent = new Intent(holder.itemView.getContext(), ViewActivity.class);
                // ViewActivity receives the category name under the extra key title.
                intent.putExtra("title", (String) this.data);
                holder.itemView.getContext().startActivity(intent);
                break;
            default:
                Intent intent2 = new Intent(((View) this.data).getContext(), CategoriesActivity.class);
                ((MoreFragment) this.owner).G(intent2);
                break;
        }
    }
}
