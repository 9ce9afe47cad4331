package com.fendaro.volunteerapp.widget.wheelview;

/**
 * The item indexes first .. first + count - 1; the no-arg range is empty.
 */
public class ItemsRange {
    private final int first;
    private final int count;

    public ItemsRange() {
        this(0, 0);
    }

    public ItemsRange(int first, int count) {
        this.first = first;
        this.count = count;
    }

    public int getFirst() {
        return first;
    }

    public int getLast() {
        // For the empty range (0, 0) this is -1, so contains() is false for every index.
        return first + count - 1;
    }

    public boolean contains(int index) {
        return index >= first && index <= getLast();
    }
}
