/*
 * Contract that exposes a float view's layout parameters and accepts its event listener.
 */
package com.youth.xframe.widget.float_view;

public interface IFloatView {

    FloatViewParams getParams();

    void setFloatViewListener(FloatViewListener listener);

}
