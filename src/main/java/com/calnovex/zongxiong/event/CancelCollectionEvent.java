package com.calnovex.zongxiong.event;

/**
 * Posted when a favourite opened from the favourites list is left un-favourited; position is its
 * row in that list.
 */
public class CancelCollectionEvent {
    private int position;

    public CancelCollectionEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
