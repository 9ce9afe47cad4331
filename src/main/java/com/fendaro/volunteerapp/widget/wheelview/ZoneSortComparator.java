/*
 * Orders Zone objects ascending by their sort field, as used by Collections.sort in
 * AreaWheelPicker.
 */
package com.fendaro.volunteerapp.widget.wheelview;

import com.fendaro.volunteerapp.bean.Zone;

import java.util.Comparator;

/**
 * 按地址的sort字段做升序比较
 */
class ZoneSortComparator implements Comparator {
    ZoneSortComparator() {
    }

    public int compareZones(Zone z1, Zone z2) {
        // Negative puts z1 first, e.g. sort 3 against 5 gives -2.
        return z1.getSort() - z2.getSort();
    }

    @Override
    public int compare(Object paramT1, Object paramT2) {
        // Both arguments must be Zone, or the cast throws ClassCastException.
        return compareZones((Zone) paramT1, (Zone) paramT2);
    }

}
