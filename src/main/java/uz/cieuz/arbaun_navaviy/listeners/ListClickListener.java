/*
 * Callback a list fires on row click with its position and value.
 */
package uz.cieuz.arbaun_navaviy.listeners;

public interface ListClickListener {
    void itemOnClick(int index, long value);
}
