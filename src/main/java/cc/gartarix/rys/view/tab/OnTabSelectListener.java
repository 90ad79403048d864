/*
 * Callback contract for tab selection, distinguishing a first selection from a repeated one.
 */
package cc.gartarix.rys.view.tab;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
