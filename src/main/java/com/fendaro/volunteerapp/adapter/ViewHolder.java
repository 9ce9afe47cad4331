/*
 * Generic row holder. get either inflates a new row and attaches a holder to it as its tag, or
 * returns the holder already on a recycled row. findView caches child lookups by id, and the
 * setter and getter helpers all go through it, so an id that has been found once is not searched
 * again.
 */
package com.fendaro.volunteerapp.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendaro.volunteerapp.utils.FrescoHelper;
import com.facebook.drawee.view.SimpleDraweeView;

public class ViewHolder {
    private View rootView;
    private SparseArray<View> views = new SparseArray<>();

    /**
     * Storing the holder in the root's tag is what lets get find it again when the row is
     * recycled.
     */
    private ViewHolder(final View rootView, boolean isHighlight) {
        this.rootView = rootView;
        this.rootView.setTag(this);
        if (isHighlight) {
            this.rootView.setOnTouchListener(new HighlightTouchListener(this));
        }
    }

    public static ViewHolder get(Context context, View convertView,
                                 ViewGroup viewGroup, int layoutId, boolean isHighlight) {
        ViewHolder viewHolder;
        // A recycled row keeps the touch listener it got when it was built, so isHighlight only
        // matters for new rows. convertView must have been made by this method, or the tag cast
        // fails.
        if (convertView == null) {
            View convertView1 = LayoutInflater.from(context).inflate(
                    layoutId, viewGroup, false);
            viewHolder = new ViewHolder(convertView1, isHighlight);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        return viewHolder;
    }

    public View getRootView() {
        return rootView;
    }

    public <V extends View> V findView(int resId) {
        View view = views.get(resId);
        // A lookup that finds nothing stores null, and a later call searches again.
        if (view == null) {
            view = rootView.findViewById(resId);
            views.put(resId, view);
        }
        // This is an unchecked cast, so a mismatched expected type fails with ClassCastException
        // where the result is used.
        return (V) view;
    }

    public View setClickListener(int resId, View.OnClickListener listener) {
        View view = findView(resId);
        if (view != null)
            view.setOnClickListener(listener);
        return view;
    }

    public ViewHolder setText2(int resId, String text) {
        TextView textView = (TextView) findView(resId);
        textView.setText(text);
        return this;
    }

    public ViewHolder setText(int resId, String text) {
        return setText2(resId, text);
    }

    public ViewHolder setImage(int resId, String url, int width, int height) {
        SimpleDraweeView draweeView = (SimpleDraweeView) findView(resId);
        FrescoHelper.setdraweeView(draweeView, Uri.parse(url),
                FrescoHelper.getResizeOptions(width, height));
        return this;
    }

    public SimpleDraweeView getDraweeView(int resId) {
        SimpleDraweeView draweeView = (SimpleDraweeView) findView(resId);
        return draweeView;
    }

    public ImageView getImageView(int resId){
        ImageView imageView = (ImageView) findView(resId);
        return imageView;
    }

    public TextView getTextView(int resId){
        TextView textView = (TextView) findView(resId);
        return textView;
    }
}
