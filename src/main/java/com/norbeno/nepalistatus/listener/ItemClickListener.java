/*
 * Reports a clicked list item's adapter position along with its view.
 */
package com.norbeno.nepalistatus.listener;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(int adapterPosition, View view);
}
