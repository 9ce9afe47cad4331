// Stand-in for HListView (it.sephiroth.android.library.widget), written for this project; not the library itself.
package it.sephiroth.android.library.widget;

import android.view.View;

/** Item click listener: a(parent, view, position, id), position counted in the adapter. */
public interface x {
    void a(AdapterView<?> parent, View view, int position, long id);
}
