// Stand-in for HListView (it.sephiroth.android.library.widget), written for this project; not the library itself.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;

/** A horizontally scrolling view that shows the items of an adapter of type T. */
public abstract class AdapterView<T extends Adapter> extends HorizontalScrollView {
    AdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setAdapter(T adapter);
}
