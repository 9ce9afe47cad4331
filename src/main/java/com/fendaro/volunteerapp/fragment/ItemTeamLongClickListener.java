/*
 * Long-press handler for the team list that opens the audit dialog for the pressed team through
 * the fragment's list view, adapter and showAuditDialog.
 */
package com.fendaro.volunteerapp.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.fendaro.volunteerapp.bean.BaseResponse.TeamData;

class ItemTeamLongClickListener implements AdapterView.OnItemLongClickListener {
    final ItemTeamFragment fragment;

    ItemTeamLongClickListener(ItemTeamFragment itemTeamFragment) {
        this.fragment = itemTeamFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Other views or an empty adapter return false, leaving the press to other handlers.
        if (adapterView == this.fragment.listView && this.fragment.adapter.getCount() > 0) {
            // the list has a header row, so item positions are shifted by one
            TeamData reg = this.fragment.adapter.getItem(position - 1);
            if (reg != null) {
                this.fragment.showAuditDialog(reg);
            }
        } else {
            return false;
        }
        // A handled press returns true even when no team was found.
        return true;
    }
}
