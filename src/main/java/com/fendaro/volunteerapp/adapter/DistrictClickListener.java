/*
 * Shared click handler for DistrictAdapter2 rows: it takes the row position from the view's tag,
 * selects and redraws that row, then passes the view and index to the adapter's item listener if
 * one is set.
 */
package com.fendaro.volunteerapp.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class DistrictClickListener implements OnClickListener {  
	final DistrictAdapter2 adapter;  
  
  
	DistrictClickListener(final DistrictAdapter2 adapter) {  
        this.adapter = adapter;  
    }  
  
    @Override  
    public void onClick(View v) {
    	
    	adapter.selectedIndex = (Integer)v.getTag();
    	
    	adapter.selectPosition(adapter.selectedIndex);
    	
    	if(null != adapter.selectListener){
    		adapter.selectListener.onItemClick(v, adapter.selectedIndex);
    	}
        
      
    }

	
}
