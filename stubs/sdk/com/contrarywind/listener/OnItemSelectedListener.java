// Stand-in for com.contrarywind:wheelview's OnItemSelectedListener (not served by any registry):
// told the position a WheelView settles on after the user scrolls it.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
