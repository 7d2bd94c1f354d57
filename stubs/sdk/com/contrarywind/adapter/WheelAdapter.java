// Stand-in for com.contrarywind:wheelview's WheelAdapter (not served by any registry):
// the items a WheelView shows, by position.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}
