/*
 * Four parameterless callbacks, one each for click, move, close and drag events.
 */
package com.youth.xframe.widget.float_view;

/**
 * FloatViewListener
 * <p>
 */
public interface FloatViewListener {

    void onClick();

    void onMoved();

    void onClose();

    void onDragged();
}
