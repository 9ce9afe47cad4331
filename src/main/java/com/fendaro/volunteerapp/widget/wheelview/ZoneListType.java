/*
 * Holds the generic type List<Zone> at runtime, so Gson can build Zone objects rather than untyped
 * maps.
 */
package com.fendaro.volunteerapp.widget.wheelview;

import com.fendaro.volunteerapp.bean.Zone;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ZoneListType extends TypeToken<List<Zone>> {
    ZoneListType() {
    }
}
