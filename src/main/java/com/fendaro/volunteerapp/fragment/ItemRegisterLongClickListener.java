/*
 * Long-press handler for the registration list that opens the audit dialog for the pressed entry
 * through the fragment's list view, adapter and showAuditDialog.
 */
package com.fendaro.volunteerapp.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.fendaro.volunteerapp.bean.BaseResponse.RgisterData;

class ItemRegisterLongClickListener implements AdapterView.OnItemLongClickListener {
    final ItemRegisterFragment fragment;

    ItemRegisterLongClickListener(ItemRegisterFragment itemRegisterFragment) {
        this.fragment = itemRegisterFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Presses on any other view, or while the adapter holds no entries, return false so the
        // event stays unconsumed.
        if (adapterView == this.fragment.listView && this.fragment.adapter.getCount() > 0) {
            // the list has a header row, so item positions are shifted by one
            RgisterData reg = this.fragment.adapter.getItem(position - 1);
            if (reg != null) {
                this.fragment.showAuditDialog(reg);
            }
        } else {
            return false;
        }
        // A handled press returns true even when no entry was found.
        return true;
    }
}
