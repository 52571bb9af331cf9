/*
 * Shows a list of CategoryModel items as rows, each with a circular image and a name.
 * onCreateViewHolder inflates a row and keeps its two views in a CategoryViewHolder.
 * onBindViewHolder loads the item's URL into the image through the image request classes, sets the
 * title and attaches an OpenCategoryListener that opens the category by name.
 */
package app.quotes.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.j_2;
import com.bumptech.glide.l_2;
import com.shriiaarya.hindiquotes.Model.CategoryModel;
import com.shriiaarya.hindiquotes.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import recycler.RecyclerAdapter;
import recycler.RecyclerHolder;
import request.BaseOptions;
import request.LoadOptions;
import target.ImageTarget;
import transform.CenterCropTransform;
import transform.CenterInsideTransform;
import transform.FitCenterTransform;
import transform.ScaleStrategy;
import util.Checks;
import util.Threads;

public final class CategoryAdapter extends RecyclerAdapter {
    /**
     * Holds CategoryModel items. getItemCount reads its size directly, so it must be non-null
     * before the list is queried.
     */
    public ArrayList categories;

    @Override
    public final int getItemCount() {
        return categories.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerHolder viewHolder, int position) {
        BaseOptions options;
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        String url = ((CategoryModel) categories.get(position)).getUrl();
        String name = ((CategoryModel) categories.get(position)).getName();
        View view = holder.itemView;
        Context context = view.getContext();
        // Throws with this message when the row's view has no context.
        Checks.requireNonNull(context,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        // A new request builder for Drawable results is made for the url, with preset LoadOptions
        // applied.
        l_2 requestManager = com.bumptech.glide.b_2.a(context).g.b(context);
        j_2 requestBuilder = new j_2(requestManager.c, requestManager, Drawable.class, requestManager.d).w(url).a(new LoadOptions().preset());
        // Loading into a view is only allowed on the main thread, and this call checks that.
        Threads.assertMainThread();
        CircleImageView image = holder.image;
        Checks.checkNotNull(image);

        // Pick the transformation that matches the image view's scale type
        if (!BaseOptions.isSet(requestBuilder.c, 2048) && image.getScaleType() != null) {
            // Reached only when flag 2048 is clear in requestBuilder.c and the view has a scale
            // type. Otherwise the builder's options are used unchanged. Each case works on a
            // clone, so requestBuilder's own options stay as they were.
            switch (image.getScaleType()) {
                case CENTER_CROP:
                    options = requestBuilder.clone().g(ScaleStrategy.CENTER_CROP, new CenterCropTransform());
                    break;
                case CENTER_INSIDE:
                    options = requestBuilder.clone().g(ScaleStrategy.CENTER_INSIDE, new CenterInsideTransform());
                    options.scaleOnly = true;
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    options = requestBuilder.clone().g(ScaleStrategy.FIT_CENTER, new FitCenterTransform());
                    options.scaleOnly = true;
                    break;
                case FIT_XY:
                    // FIT_XY uses the same center-inside transform as CENTER_INSIDE.
                    options = requestBuilder.clone().g(ScaleStrategy.CENTER_INSIDE, new CenterInsideTransform());
                    options.scaleOnly = true;
                    break;
                default:
                    options = requestBuilder;
                    break;
            }
        } else {
            options = requestBuilder;
        }
        Class transcodeClass = requestBuilder.u;
        ImageTarget target;
        // The target kind follows the transcode class: 0 for Bitmap and 1 for any Drawable type.
        // Any other class throws.
        if (Bitmap.class.equals(transcodeClass)) {
            target = new ImageTarget(image, 0);
        } else if (Drawable.class.isAssignableFrom(transcodeClass)) {
            target = new ImageTarget(image, 1);
        } else {
            throw new IllegalArgumentException("Unhandled class: " + transcodeClass + ", try .as*(Class).transcode(ResourceTranscoder)");
        }
        // Starts the load into the target with the chosen options.
        requestBuilder.v(target, options);
        holder.title.setText(name);
        // Kind 0 makes the listener treat the holder as its owner and open the category with this
        // name.
        view.setOnClickListener(new OpenCategoryListener(holder, 0, name));
    }

    /**
     * Inflates categories_list without attaching it to parent. The image and title views are kept
     * in the holder so binding does not look them up again.
     */
    @Override
    public final RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.categories_list, parent, false);
        CategoryViewHolder holder = new CategoryViewHolder(view);
        holder.image = view.findViewById(R.id.cat_image);
        holder.title = view.findViewById(R.id.cat_text);
        return holder;
    }
}
