// Stand-in for xUtils (view injection), written for this project; not the library itself.
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The method onClick(View) is called when one of these views is clicked. */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnClick {
    /**
     * No parentId, unlike xUtils.
     */
    int[] value();
}
