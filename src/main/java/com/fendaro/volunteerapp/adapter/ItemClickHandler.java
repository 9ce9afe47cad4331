/*
 * Handles a tap on a choice row. It reads the position that getView stored as the row's tag,
 * selects that position in the adapter and then tells the registered SelectionListener, if there
 * is one.
 */
package com.fendaro.volunteerapp.adapter;

import android.view.View;

class ItemClickHandler implements View.OnClickListener {
    final SingleChoiceAdapter adapter;

    ItemClickHandler(SingleChoiceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = (Integer) v.getTag();
        adapter.selectItem(adapter.selectedPosition);
        if (adapter.selectionListener != null) {
            adapter.selectionListener.onItemSelected(v, adapter.selectedPosition);
        }
    }
}
