/*
 * Callbacks reporting a flow's start, selected text or position, finish or cancel.
 */
package com.norbeno.nepalistatus.listener;

public interface ActionListener {
    void onStart();
    void onTextSelected(String text);
    void onPositionSelected(int pos);
    void onFinish();
    void onCancel();
}
