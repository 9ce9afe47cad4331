/*
 * Supplies the four onboarding pages of GuideActivity to a pager, each page a GuideFragment built
 * from its own layout.
 */
package com.fendaro.volunteerapp.ui;

import android.support.v4.app.Fragment;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.fragment.GuideFragment;

class GuidePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
  final GuideActivity activity;
  
  public GuidePagerAdapter(GuideActivity activity, android.support.v4.app.FragmentManager fm)
  {
    super(fm);
    this.activity = activity;
  }
  
  public Fragment getItem(int position)
  {
    Fragment localFragment = null;
    // Positions 0 to 3 each map to one guide layout; any other position leaves the fragment null.
    switch (position) {
    case 0: 
      localFragment = GuideFragment.newInstance(R.layout.fragment_guide_1);
      break;
    case 1: 
      localFragment = GuideFragment.newInstance(R.layout.fragment_guide_2);
      
      break;
    case 2: 
      localFragment = GuideFragment.newInstance(R.layout.fragment_guide_3);
      
      break;
    case 3: 
      // The last case needs no break because the switch ends here.
      localFragment = GuideFragment.newInstance(R.layout.fragment_guide_4);
    }
    
    return localFragment;
  }
  
  /**
   * Must stay equal to the number of cases handled in getItem(int).
   */
  public int getCount()
  {
    return 4;
  }
}
