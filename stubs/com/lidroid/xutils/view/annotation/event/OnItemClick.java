// Stand-in for xUtils (view injection), written for this project; not the library itself.
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The method onItemClick(AdapterView,View,int,long) is called when an item of one of these lists is clicked. */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnItemClick {
    /**
     * No parentId, unlike xUtils.
     */
    int[] value();
}
