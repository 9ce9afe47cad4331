package com.fendaro.volunteerapp.widget;

/**
 * The three shapes ShapeLoadingView cycles through.
 */
public enum ShapeType {
    /**
     * ordinal() follows this order.
     */
    SHAPE_CIRCLE, SHAPE_RECT, SHAPE_TRIANGLE
}
